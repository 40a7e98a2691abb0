/*
 * Lists the named message kinds as plain enum constants with no fields or methods; the names are
 * the values as they stand.
 */
package de.miverix.android.calls.model;

public enum MessageType {
	  KNDService
	, KNDconnect
	, KNDdiktat
	, KNDmailbox
	, KNDmelde
	, KNDnotiz
	, KNDnotizSe
	, KNDsetting
	, Kundentest
	, Notiz
	, Testanruf
	, abgelehnt
	, auskunft
	, fax
	, spaeter
	, vermittelt
	, verwaehlt
	, formular
	, keiner
	, dokVers
	, vertreter
	, sendEmail
	, kalender
	, loop
	, KNDTagesp
	, welcome
	, AutoMsg
}
