/*
 * Holds three account type strings as constants, in the same form as the account type that
 * ContactsReader copies onto each Contact.
 */
package de.miverix.android.services.contactsync.model;

public class AccountType
{

  public static final String GOOGLE = "com.google";
  public static final String EXCHANGE = "com.google.android.exchange";
  public static final String EXCHANGE2 = "com.android.exchange";

}
