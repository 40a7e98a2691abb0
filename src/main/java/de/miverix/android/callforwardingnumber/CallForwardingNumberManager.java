/*
 * Keeps call center numbers, their call forwardings, the account's reachabilities and the device
 * address book in step for one Android client. Each public operation calls the REST client,
 * mirrors the answer into the local DAOs and reports the outcome through the shared
 * EventDispatcher under one of the string keys declared below. Results therefore reach callers as
 * events rather than return values, and listeners must be registered through the add...Listener
 * methods before a call. initialize has to run first, because it builds the REST client and caches
 * the main account id in userId, which scopes most contact queries. Local contacts tie a
 * forwarding to an address book row through a contact id and a phone id; address book reads use
 * ContentResolver cursors and writes use batched ContentProviderOperations.
 */
package de.miverix.android.callforwardingnumber;

import android.Manifest;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentResolver;
import android.content.Context;
import android.content.OperationApplicationException;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.RemoteException;
import android.provider.ContactsContract;
import android.util.Base64;
import android.util.Log;

import androidx.core.content.PermissionChecker;

import de.miverix.android.accounts.db.PhoneDAO;
import de.miverix.android.application.model.ApplicationState;
import de.miverix.android.callforwardingnumber.db.CallCenterNumberDAO;
import de.miverix.android.callforwardingnumber.db.CallForwardingNumberDAO;
import de.miverix.android.callforwardingnumber.db.ReachabilityDAO;
import de.miverix.android.callforwardingnumber.model.CallCenterNumber;
import de.miverix.android.callforwardingnumber.model.CallForwardingNumber;
import de.miverix.android.callforwardingnumber.model.PhoneService;
import de.miverix.android.callforwardingnumber.model.PhoneServiceList;
import de.miverix.android.callforwardingnumber.model.ReachabilityData;
import de.miverix.android.callforwardingnumber.rest.CallForwardingNumberRestClient__;
import de.miverix.android.common.rest.AuthenticationInterceptor;
import de.miverix.android.common.rest.RestClientFactory;
import de.miverix.android.common.rest.RestClientPreparator;
import de.miverix.android.common.ui.events.EventDispatcher;
import de.miverix.android.common.ui.events.EventListener;
import de.miverix.android.login.db.UserAccountDAO;
import de.miverix.android.login.model.UserAccount;
import de.miverix.android.services.callforwarding.db.ContactDAO;
import de.miverix.android.services.callforwarding.model.Contact;
import de.miverix.android.services.contactsync.ContactsReader;
import de.miverix.annotationprocessing.api.DisplayableException;

import java.io.UnsupportedEncodingException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;

import org.joda.time.DateTime;
import org.springframework.web.client.RestClientException;

/**
 * Apart from the REST client, userId and the reachabilities list, no field is assigned in this
 * class. appState, the DAOs, context, clientFactory and eventDispatcher must be injected from
 * outside before initialize or any other method runs.
 */
public class CallForwardingNumberManager {

    private static final String TAG = "CallFwdNumberManager";
    /**
     * Values compared with getType() of fetched entries. CALLCENTER selects call center numbers
     * from a phone service, while TELEFON and HANDY select which forwardings and reachabilities
     * are kept; entries of any other type are dropped everywhere in this class.
     */
    public static final String TYPE_CALLCENTER = "CALLCENTER",
            TYPE_HANDY = "HANDY",
            TYPE_TELEFON = "TELEFON";

    /**
     * Event keys: each string is both passed to eventDispatcher.dispatchEvent and used by the
     * matching add...Listener method, so a listener only hears events whose key string equals the
     * one it registered under.
     */
    public static final String LOAD_CALL_CENTER = "LOAD_CALL_CENTER";
    public static final String LOAD_FORWARDING_NUMBER = "LOAD_FORWARDING_NUMBER";
    public static final String LOAD_CONTACTS = "LOAD_CONTACTS";
    public static final String SAVE = "SAVE";
    public static final String SUGGESTION = "SUGGESTION";
    public static final String LOAD_ADDRESSBOOK_CONTACT = "LOAD_ADDRESSBOOK_CONTACT";
    public static final String CONTACT_PREFS = "CONTACT_PREFES";
    public static final String PHONE_ID = "PHONE_ID";
    public static final String CONTACT_EDITABLE = "CONTACT_EDITABLE";


    public static final String EDIT_CONTACT = "EDIT_CONTACT";
    public static final String CREATE_CONTACT = "CREATE_CONTACT";

    public static final String DELETE_CONTACT = "DELETE_CONTACT";
    public static final String ASSIGN = "ASSIGN";
    public static final String UNASSIGN = "UNASSIGN";
    public static final String MULTIUNASSIGN = "MULTIUNASSIGN";
    public static final String DELETE = "DELETE";
    public static final String SWAP = "SWAP";
    public static final String ERROR = "ERROR";
    public static final String REACHABILITIES = "REACHABILITIES";
    public static final String LOAD_LOCAL_CALL_CENTER = "LOAD_LOCAL_CALL_CENTER";
    public static final String LOAD_ALL_REACHABILITIES = "LOAD_ALL_REACHABILITIES";
    public static final String LOAD_LOCAL_FORWARDING_NUMBER = "LOAD_LOCAL_FORWARDING_NUMBER";
    /**
     * Dispatched by save in place of creating an address book contact when neither contact
     * permission is granted; addCreateContactListener registers one listener for both this and
     * CREATE_CONTACT.
     */
    public static final String CREATE_CONTACT_WITH_NO_PERMISSION = "CREATE_CONTACT_WITH_NO_PERMISSION";


    protected ApplicationState appState;
    protected EventDispatcher eventDispatcher;
    protected RestClientFactory clientFactory;
    protected CallForwardingNumberDAO callForwardingNumberDAO;
    protected CallCenterNumberDAO callCenterNumberDAO;
    protected ReachabilityDAO reachabilityDAO;
    /**
     * Created by initialize from clientFactory. loadCallCenterNumbers and loadCallCenters set its
     * user id, and every other REST call reuses whatever user id was set last.
     */
    private CallForwardingNumberRestClient__ callForwardingRestClient;
    protected Context context;
    protected RestClientPreparator restClientPreparator;

    /**
     * save points this at the caller's list (the same object, not a copy), and
     * getAllReachabilities appends converted entries to whatever list it currently refers to.
     */
    private List<CallForwardingNumber> reachabilities = new ArrayList<>();
    protected UserAccountDAO userAccountDao;
    protected ContactsReader contactsReader;
    protected AuthenticationInterceptor authenticationInterceptor;
    private String phoneId;
    protected ContactDAO contactDAO;
    protected PhoneDAO phoneDAO;
    /**
     * Main account id as text, cached by initialize; loadCallForwardingNumbers replaces it with
     * personalId while it is still "0". Contact lookups that take no user argument scope by it.
     */
    private String userId;

    /**
     * Must run before any REST or contact method: the REST client is created here, and userId
     * stays null until this line, so loadCallForwardingNumbers would throw on userId.equals.
     */
    protected void initialize() {
        this.callForwardingRestClient = clientFactory.createCallForwardingNumberRestClient();
        userId = String.valueOf(userAccountDao.getIdOfMainAccount());

    }

    /**
     * Fetches the phone service list and uses only its first entry. That entry's customer id is
     * saved on the stored user account, and its CALLCENTER numbers are stamped with the service
     * and account ids, sorted by digits, stored again for the user and dispatched as
     * LOAD_CALL_CENTER. A null list dispatches ERROR without storing anything; an empty list still
     * clears the stored call centers and dispatches an empty LOAD_CALL_CENTER.
     */
    public void loadCallCenterNumbers(UserAccount user) {
        callForwardingRestClient.setUserId(user.getId());
        try {
            List<CallCenterNumber> callCenterNumbers = new ArrayList<>();
            List<CallCenterNumber> ccList = new ArrayList<>();
            PhoneServiceList phoneServiceList = callForwardingRestClient.getPhoneServiceId();
            if (null != phoneServiceList) {
                if (phoneServiceList.size() > 0) {
                    //set customer id
                    UserAccount userFromDB = userAccountDao.getById(user.getId());
                    // getById must return the account, since its result is used without a null
                    // check; the customer id comes from the first phone service, the same entry
                    // whose numbers are read below.
                    userFromDB.setCustomerId(phoneServiceList.get(0).getCustomerId());
                    userAccountDao.save(userFromDB);

                    PhoneService phoneService = phoneServiceList.get(0);
                    callCenterNumbers = phoneService.getCallcenterNumbers();

                    for (CallCenterNumber ccNumber : callCenterNumbers) {

                        // Entries of other types are skipped; the type must be non-null, because
                        // equals is called on it.
                        if (ccNumber.getType().equals(TYPE_CALLCENTER)) {
                            ccNumber.setPhoneServiceId(phoneServiceList.get(0).getPhoneServiceId());
                            ccNumber.setUserAccountId(phoneServiceList.get(0).getUserAccountId());
                            ccList.add(ccNumber);

                        }
                    }
                }
                //order call centers by their digits
                Collections.sort(ccList, (callCenterNumber, t1) -> {
                    // Keys compare by digits only: "+49 (30) 1234" becomes 49301234. A number
                    // without digits gives "" and Long.valueOf throws NumberFormatException, as
                    // does one with more digits than a long holds.
                    long number1 = Long.valueOf(callCenterNumber.getCallcenterNumber().replaceAll("\\D", ""));
                    long number2 = Long.valueOf(t1.getCallcenterNumber().replaceAll("\\D", ""));
                    // Yields -1, 0 or 1 directly; subtracting the two longs would need a cast to
                    // int that could change the sign for large differences.
                    return number1 > number2 ? 1 : number1 < number2 ? -1 : 0;
                });
                // Stored call centers of the current app user are deleted before the sorted list
                // is created again, so the table mirrors this fetch rather than accumulating rows.
                callCenterNumberDAO.deleteCallCenterNumber(appState.currentUserId);
                for (CallCenterNumber ccNum : ccList) {
                    createLocalCallCenter(ccNum, user.getId());
                    Log.i(TAG, "loadCallCenters: " + ccNum.getCallcenterNumber());
                }
                // Dispatched after the rows are stored, so a listener that reads the call center
                // DAO sees the same list it receives.
                eventDispatcher.dispatchEvent(LOAD_CALL_CENTER, ccList);
            } else
                eventDispatcher.dispatchEvent(ERROR);

        } catch (DisplayableException e) {
            e.printStackTrace();
            // The payload is the message resource id carried by the exception; the plain ERROR
            // above has no payload, so listeners must cope with both forms.
            eventDispatcher.dispatchEvent(ERROR, e.getMessageResourceId());
        }
    }

    /**
     * Reads only the table filled by loadCallCenterNumbers or loadCallCenters and dispatches it as
     * LOAD_LOCAL_CALL_CENTER; no REST call is made here.
     */
    public void loadLocalCallCenters(UserAccount user) {
        try {
            List<CallCenterNumber> callCenterNumberList = callCenterNumberDAO.getCallCenterNumber(user.getId());
            Log.i(TAG, "loadLocalCallCenters: " + callCenterNumberList.size());
            eventDispatcher.dispatchEvent(LOAD_LOCAL_CALL_CENTER, callCenterNumberList);
        } catch (RestClientException rce) {
            rce.printStackTrace();
            eventDispatcher.dispatchEvent(ERROR);
        }
    }

    /**
     * Variant of loadCallCenterNumbers that empties the whole call center table first and keeps at
     * most the first number of the first phone service. It fills in that number's forwarding count
     * and warning flag through setUpCallCenter, and it does not touch the customer id.
     */
    public void loadCallCenters(UserAccount user) {
        callForwardingRestClient.setUserId(user.getId());
        // Runs before the try, so the table stays empty when the fetch then fails and ERROR is
        // dispatched.
        callCenterNumberDAO.deleteAll();
        try {
            List<CallCenterNumber> callCenterNumbers = new ArrayList<>();
            List<CallCenterNumber> ccList = new ArrayList<>();
            PhoneServiceList phoneServiceList = callForwardingRestClient.getPhoneServiceId();
            if (null != phoneServiceList) {

                if (phoneServiceList.size() > 0) {
                    PhoneService phoneService = phoneServiceList.get(0);
                    callCenterNumbers = phoneService.getCallcenterNumbers();

                    // only the first entry of the phone service is taken, if it is a call center
                    int start = 1;
                    for (CallCenterNumber ccNumber : callCenterNumbers) {
                        // start is 1 only in the first pass and grows on every pass whatever the
                        // type, so [CALLCENTER, CALLCENTER] keeps only the first entry and [HANDY,
                        // CALLCENTER] keeps none.
                        if (start == 1 && ccNumber.getType().equals(TYPE_CALLCENTER)) {
                            ccNumber.setPhoneServiceId(phoneServiceList.get(0).getPhoneServiceId());
                            ccNumber.setUserAccountId(phoneServiceList.get(0).getUserAccountId());
                            // setUpCallCenter fetches the forwardings of this number. That also
                            // rewrites the stored forwardings and reachabilities and dispatches
                            // LOAD_FORWARDING_NUMBER before LOAD_CALL_CENTER goes out.
                            setUpCallCenter(ccNumber);
                            ccList.add(ccNumber);
                        }
                        start++;
                    }
                }
                //order call centers by their digits
                Collections.sort(ccList, new Comparator<CallCenterNumber>() {
                    @Override
                    public int compare(CallCenterNumber callCenterNumber, CallCenterNumber t1) {
                        long number1 = Long.valueOf(callCenterNumber.getCallcenterNumber().replaceAll("\\D", ""));
                        long number2 = Long.valueOf(t1.getCallcenterNumber().replaceAll("\\D", ""));
                        return number1 > number2 ? 1 : number1 < number2 ? -1 : 0;
                    }
                });
                callCenterNumberDAO.deleteCallCenterNumber(appState.currentUserId);
                for (CallCenterNumber ccNum : ccList) {
                    createLocalCallCenter(ccNum, user.getId());
                    Log.i(TAG, "loadCallCenters: " + ccNum.getCallcenterNumber());
                }
                Log.i(TAG, "loadCallCenters: Remote: " + ccList.size());
                eventDispatcher.dispatchEvent(LOAD_CALL_CENTER, ccList);
            } else
                eventDispatcher.dispatchEvent(ERROR);

        } catch (DisplayableException e) {
            e.printStackTrace();
            eventDispatcher.dispatchEvent(ERROR, e.getMessageResourceId());
        }
    }

    /**
     * A null call center dispatches ERROR without payload; otherwise the forwardings stored under
     * its number are dispatched as LOAD_LOCAL_FORWARDING_NUMBER without any REST call.
     */
    public void loadLocalCallForwardingNumbers(CallCenterNumber call) {

        try {
            if (call == null)
                eventDispatcher.dispatchEvent(ERROR);
            else {
                List<CallForwardingNumber> c = callForwardingNumberDAO.getCallForwardingNumber(call.getCallcenterNumber());
                eventDispatcher.dispatchEvent(LOAD_LOCAL_FORWARDING_NUMBER, c);

            }

        } catch (RestClientException rce) {
            rce.printStackTrace();
            eventDispatcher.dispatchEvent(ERROR);
        }

    }

    /**
     * Loads the forwardings of the call center and syncs their names and numbers with the linked
     * address book contacts. Changed forwardings are sent to the server and then loaded again.
     */
    public void loadCallForwardings(final CallCenterNumber callCenterNumber) {

        // Both lists start empty, so a failed fetch reaches the branch below with nothing to match
        // and dispatches an empty LOAD_FORWARDING_NUMBER.
        List<CallForwardingNumber> callForwardingNumberList = new ArrayList<>(),
                updatedCallForwardingNumberList = new ArrayList<>();
        try {
            callForwardingNumberList = callForwardingRestClient.getCallForwardingNumbers(callCenterNumber.getVorwahl(),
                    callCenterNumber.getPrefix(), callCenterNumber.getSuffix());
            // Only runs after a successful fetch; on failure the exception skips it and the stored
            // forwardings of this call center are kept.
            callForwardingNumberDAO.deleteCallForwardingNumberByCallCenterNumber(callCenterNumber.getCallcenterNumber());
            if (callForwardingNumberList.size() > 0) {

                for (CallForwardingNumber call : callForwardingNumberList) {
                    // Only TELEFON and HANDY forwardings are stored and matched against contacts;
                    // getType() must be non-null.
                    if (call.getType().equals(TYPE_TELEFON) || call.getType().equals(TYPE_HANDY)) {
                        updatedCallForwardingNumberList.add(call);
                        callForwardingNumberDAO.create(call, callCenterNumber.getCallcenterNumber());
                    }

                }
            }

        } catch (DisplayableException e) {
            // Execution continues after ERROR, so listeners receive ERROR followed by an empty
            // LOAD_FORWARDING_NUMBER when the fetch failed.
            eventDispatcher.dispatchEvent(ERROR, e.getMessageResourceId());
        }
        //Check if we got remote forwardings we continue else we just dispatch event tha phone has not forwardings

        if (updatedCallForwardingNumberList.isEmpty())
            eventDispatcher.dispatchEvent(LOAD_FORWARDING_NUMBER, updatedCallForwardingNumberList);
        else {
            // Each local contact of the current app user is compared with every kept forwarding.
            // Contacts that match none are deleted afterwards, and contacts whose address book row
            // changed are rewritten and queued for a server update.
            List<Contact> contactList = contactDAO.getByUserId(String.valueOf(appState.currentUserId));
            List<String> oldNames = new ArrayList<>();
            if (contactList.size() > 0) {
                // Three parallel lists: forwardingNumbers holds each forwarding to update on the
                // server, oldNames the name used as the server key for it, and nameUpdatedStatus
                // whether its server name was replaced by the contact name. They are appended
                // together and consumed together from the head.
                List<CallForwardingNumber> forwardingNumbers = new ArrayList<>();
                List<Contact> forwardingContact = new ArrayList<>();
                List<Boolean> nameUpdatedStatus = new ArrayList<>();
                for (int i = 0; i < contactList.size(); i++) {
                    Contact forwardingContactReference = contactList.get(i);
                    boolean oneNumberMaching = false;
                    for (CallForwardingNumber remote : updatedCallForwardingNumberList) {
                        String oldName = null;
                        boolean boolName = false;
                        // A number match renames the forwarding to the contact's stored name and
                        // keeps the server name in oldName, which later becomes the key of the
                        // server update.
                        if (remote.getNumber().equals(forwardingContactReference.getFwNumber())) {
                            oldName = remote.getName();
                            remote.setName(forwardingContactReference.getName());
                            boolName = true;
                        }
                        // Needs the fw name and fw number both to match. After the rename above, a
                        // contact named "Anna" with fw name "Anna" matches a server forwarding
                        // "Ann" of the same number, because that forwarding is now called "Anna".
                        if (remote.getName().equals(forwardingContactReference.getFwName()) && remote.getNumber().equals(forwardingContactReference.getFwNumber())) {
                            // Only contacts tied to an address book row (contact id and phone id
                            // both set) are checked against the address book; the others still
                            // count as matched and are kept.
                            if ((forwardingContactReference.getContactId() != null) && (forwardingContactReference.getPhoneId() != null)) {

                                // Returns null when no phone row with this contact id and phone id
                                // exists any more, which leads to the warning branch below.
                                Contact contactForAddressBook = getLocalContact(context.getContentResolver(),
                                        forwardingContactReference.getContactId(), forwardingContactReference.getPhoneId());

                                if (contactForAddressBook != null) {
                                    // Keeps digits and '+', so "+49 (171) 555" becomes
                                    // "+49171555"; the comparison below only sees this cleaned
                                    // form.
                                    contactForAddressBook.setNumber(contactForAddressBook.getNumber().replaceAll("[^\\d+]", ""));

                                    // String.replace throws on a null target, so a missing prefix
                                    // becomes "" before it is used in the replace calls below.
                                    if (remote.getPhonePrefix() == null) {
                                        remote.setPhonePrefix("");
                                    }
                                    // checkNumber says whether the stored fw number and the
                                    // cleaned address book number are the same number in different
                                    // formats. The formats are national with a leading 0,
                                    // international with '+', or plain digits, and the
                                    // forwarding's phone prefix is removed where it is present.
                                    boolean checkNumber;
                                    // National book number: if the fw number is national too, they
                                    // are compared as is; otherwise the prefix is removed from the
                                    // fw number and the 0 from the book number. With prefix "+49",
                                    // fw "+49171555" and book "0171555", both sides become
                                    // "171555".
                                    if (contactForAddressBook.getNumber().startsWith("0")) {
                                        if (forwardingContactReference.getFwNumber().startsWith("0")) {
                                            checkNumber = forwardingContactReference.getFwNumber().equals(contactForAddressBook.getNumber());
                                        } else {
                                            checkNumber = forwardingContactReference.getFwNumber().replace(remote.getPhonePrefix(), "")
                                                    .equals(contactForAddressBook.getNumber().substring(1));
                                        }
                                    } else {
                                        if (contactForAddressBook.getNumber().startsWith("+")) {
                                            // International book number: after the prefix is
                                            // removed, a leading 0 is also dropped. With prefix
                                            // "+49", fw "+49171555" and book "+490171555", both
                                            // sides become "171555".
                                            if (!contactForAddressBook.getNumber().replace(remote.getPhonePrefix(), "").startsWith("0")) {
                                                checkNumber = forwardingContactReference.getFwNumber().replace(remote.getPhonePrefix(), "")
                                                        .equals(contactForAddressBook.getNumber().replace(remote.getPhonePrefix(), ""));
                                            } else {
                                                checkNumber = forwardingContactReference.getFwNumber().replace(remote.getPhonePrefix(), "")
                                                        .equals(contactForAddressBook.getNumber().replace(remote.getPhonePrefix(), "").substring(1));
                                            }

                                        } else {
                                            if (remote.getPhonePrefix() != null) {
                                                checkNumber = forwardingContactReference.getFwNumber().replace(remote.getPhonePrefix(), "")
                                                        .equals(contactForAddressBook.getNumber());
                                            } else {
                                                checkNumber = forwardingContactReference.getFwNumber().equals(contactForAddressBook.getNumber());
                                            }
                                        }
                                    }


                                    // Unchanged name and number only update the flags. Any
                                    // difference rewrites the local contact and the forwarding
                                    // from the address book and queues the forwarding for a server
                                    // update.
                                    if (forwardingContactReference.getFwName().equals(contactForAddressBook.getName()) && checkNumber) {
                                        if (forwardingContactReference.isEditable() == true) {
                                            remote.setEditable(true);
                                        }
                                        // Clears the warning for a contact whose address book row
                                        // still agrees.
                                        remote.setWarning(false);

                                    } else {
                                        if (forwardingContactReference.isEditable() == true) {
                                            remote.setEditable(true);
                                        }
                                        Log.i(TAG, ">>>>>>>>>>>>>>>>>> MODIFIED <<<<<<<<<<<<<<<<");
                                        Log.i(TAG, "loadCallForwardings: serverName: " + oldName);
                                        Log.i(TAG, "loadCallForwardings: forwardingContactReference_name: " + forwardingContactReference.getName());
                                        Log.i(TAG, "loadCallForwardings: forwardingContactReference_number: " + forwardingContactReference.getFwNumber());
                                        Log.i(TAG, "loadCallForwardings: contactForAddressBook_name: " + contactForAddressBook.getName());
                                        Log.i(TAG, "loadCallForwardings: contactForAddressBook_number: " + contactForAddressBook.getNumber());
                                        Log.i(TAG, "loadCallForwardings: remote_name: " + remote.getName());
                                        Log.i(TAG, "loadCallForwardings: remote_number: " + remote.getNumber());

                                        String prefix = remote.getPhonePrefix();
                                        // Records the server key: the previous server name when
                                        // the forwarding was renamed above, otherwise the
                                        // contact's stored name. The status tells the update loop
                                        // whether to send the new name explicitly.
                                        if (boolName) {
                                            oldNames.add(oldName);
                                            nameUpdatedStatus.add(true);
                                        } else {
                                            oldNames.add(forwardingContactReference.getName());
                                            nameUpdatedStatus.add(false);
                                        }
                                        forwardingContactReference.setName(contactForAddressBook.getName());
                                        forwardingContactReference.setFwName(contactForAddressBook.getName());
                                        // Removes the prefix, then a leading 0, then puts the
                                        // prefix back. With prefix "+49", book number "0171555" or
                                        // "+49171555" both give "+49171555".
                                        String cleanNumber = contactForAddressBook.getNumber().replace(prefix, "");
                                        if (cleanNumber.startsWith("0")) {
                                            forwardingContactReference.setNumber(prefix + cleanNumber.substring(1));
                                            forwardingContactReference.setFwNumber(prefix + cleanNumber.substring(1));
                                        } else {
                                            forwardingContactReference.setNumber(prefix + cleanNumber);
                                            forwardingContactReference.setFwNumber(prefix + cleanNumber);
                                        }

                                        remote.setName(contactForAddressBook.getName());

                                        // Editable contacts send the whole address book number as
                                        // suffix with an empty prefix. The others send the prefix
                                        // and the cleaned suffix without its leading 0, and
                                        // nothing is changed when prefix is null.
                                        if (forwardingContactReference.isEditable() == true) {
                                            remote.setPhonePrefix("");
                                            remote.setPhoneSuffix(contactForAddressBook.getNumber());
                                        } else {
                                            if (prefix != null) {
                                                if (cleanNumber.startsWith("0")) {
                                                    remote.setPhonePrefix(prefix);
                                                    remote.setPhoneSuffix(cleanNumber.substring(1));
                                                } else {
                                                    remote.setPhonePrefix(prefix);
                                                    remote.setPhoneSuffix(cleanNumber);
                                                }
                                            }
                                        }
                                        // The local contact is saved at once, while the server
                                        // update waits for the loop below.
                                        forwardingNumbers.add(remote);
                                        contactDAO.save(forwardingContactReference);

                                    }
                                } else {
                                    // The linked address book row is gone: the forwarding becomes
                                    // non-editable and shows a warning, and no update is queued.
                                    remote.setEditable(false);
                                    remote.setWarning(true);
                                }
                            }
                            // Set even for contacts not tied to the address book, so they are not
                            // collected for deletion.
                            oneNumberMaching = true;
                        }
                    }
                    // No forwarding carries this contact's fw name and number, so the contact is
                    // deleted below.
                    if (!oneNumberMaching) {
                        forwardingContact.add(forwardingContactReference);
                    }
                }
                if (forwardingContact.size() > 0) {
                    for (Contact c : forwardingContact) {
                        contactDAO.delete(c);
                    }
                }
                if (forwardingNumbers.size() > 0) {
                    UserAccount userAccount = userAccountDao.getById(appState.currentUserId);
                    // Keeps its last value when nameUpdatedStatus is already empty; the lists are
                    // filled in step, one entry per queued forwarding.
                    Boolean isFirst = false;

                    // Sends one update per changed forwarding. It always takes the head of the
                    // three parallel lists and drops it from all of them after each call.
                    do {
                        CallForwardingNumber forwardingNumberReference = forwardingNumbers.get(0);
                        String oldNumber = null;

                        if (oldNames.size() > 0) {
                            oldNumber = oldNames.get(0);
                        }
                        if (nameUpdatedStatus.size() > 0) {
                            isFirst = nameUpdatedStatus.get(0);
                        }

                        ReachabilityData reachabilityData = new ReachabilityData(forwardingNumberReference);
                        // Only a forwarding renamed from its server name gets the name set
                        // explicitly on the data sent.
                        if (isFirst) {
                            reachabilityData.setName(forwardingNumberReference.getName());
                        }
                        reachabilityData.setCallNotificationEmailFormat("HTML");
                        reachabilityData.setType("TELEFON");
                        reachabilityData.setUserAccountId(appState.currentUserId);
                        //send reachability update to remote here
                        try {
                            // The old name is sent Base64-encoded as the key of the server entry.
                            // getPhoneServiceId() must parse as an int, or Integer.valueOf throws
                            // NumberFormatException, which this catch does not handle.
                            callForwardingRestClient.updateForwardingNumber(Integer.valueOf(callCenterNumber.getPhoneServiceId()), encodeBase64String(oldNumber), reachabilityData);
                            forwardingNumbers.remove(forwardingNumberReference);
                            // remove(Object) drops the first equal string, which is the head just
                            // read, so the three lists stay aligned.
                            oldNames.remove(oldNumber);
                            nameUpdatedStatus.remove(0);
                        } catch (DisplayableException e) {
                            e.printStackTrace();
                            // A failed update still drops the head, so the loop always advances;
                            // the failure is only printed, with no ERROR event and no retry.
                            forwardingNumbers.remove(forwardingNumberReference);
                            oldNames.remove(oldNumber);
                            nameUpdatedStatus.remove(0);
                        }
                    } while (!forwardingNumbers.isEmpty());
                    // Fetches and syncs again from the start; the nested call dispatches its own
                    // LOAD_FORWARDING_NUMBER, after which this call dispatches its list as well.
                    loadCallForwardings(callCenterNumber);
                }
            }
            // The list carries the names and the editable and warning flags set in place above.
            eventDispatcher.dispatchEvent(LOAD_FORWARDING_NUMBER, updatedCallForwardingNumberList);
        }
    }

    /**
     * Matches the server forwardings of a call center with the contact table of personalId. The
     * table is seeded from the address book the first time a call center is seen, and contacts
     * whose forwarding vanished are removed or unassigned. The forwarding fetch dispatches
     * LOAD_FORWARDING_NUMBER once, and the decorated list is dispatched again at the end.
     */
    public void loadCallForwardingNumbers(CallCenterNumber callCenterNumber, String personalId) {
        // personalId must be non-null, since equals is called on it; "0" stands for the main
        // account and is replaced by its id.
        if (personalId.equals("0"))
            personalId = String.valueOf(userAccountDao.getIdOfMainAccount());

        // userId is "0" when initialize cached a main account id of 0; the first real personalId
        // then becomes the scope of later contact queries.
        if (userId.equals("0")) {
            userId = personalId;
        }

        List<String> userCallCenters = contactDAO.getCallCenterNumbers(personalId);

        // With no call centers recorded in contacts, the numbers stored for the main account's
        // username are used instead.
        if (userCallCenters.isEmpty()) {
            List<String> phones = phoneDAO.get(userAccountDao.getMainUserAccount().getUsername());
            userCallCenters = phones;
        }
        if (userCallCenters != null) {
            // A known call center is seeded from the address book only while it has no contacts
            // for this user yet.
            if (userCallCenters.contains(callCenterNumber.getCallcenterNumber())) {

                if (contactDAO.getByCallCenter(personalId, callCenterNumber.getCallcenterNumber()).isEmpty()) {
                    saveInitialContacts(callCenterNumber.getCallcenterNumber(), personalId);
                }
            } else {
                // An unknown call center is recorded and seeded only for the main account; for any
                // other account nothing is stored.
                if (personalId != null && String.valueOf(userAccountDao.getIdOfMainAccount()).equals(personalId)) {
                    userCallCenters.add(callCenterNumber.getCallcenterNumber());
                    phoneDAO.create(userAccountDao.getMainUserAccount().getUsername(), userCallCenters);
                    saveInitialContacts(callCenterNumber.getCallcenterNumber(), personalId);
                }
            }
        }
        List<CallForwardingNumber> callForwardingNumberList;
        // Besides returning the kept forwardings, this rewrites the stored forwardings and
        // reachabilities and dispatches LOAD_FORWARDING_NUMBER.
        callForwardingNumberList = getForwardingNumbers(callCenterNumber);
        List<Contact> localContactsWithFWs = contactDAO.getContactsWithFWNumber(personalId, callCenterNumber.getCallcenterNumber());
        List<Contact> usedContacts = new ArrayList<>();

        for (CallForwardingNumber remoteFW : callForwardingNumberList) {
            // Contacts of this call center whose number equals the forwarding's number; the true
            // flag is passed on to the DAO unchanged.
            List<Contact> matchingFwNumbers = contactDAO.getByContactNumber(personalId, callCenterNumber.getCallcenterNumber(), remoteFW.getNumber(), true);
            if (!matchingFwNumbers.isEmpty()) {
                List<Contact> editedContact = new ArrayList<>();
                for (Contact contact : matchingFwNumbers) {
                    // Linked contacts are preferred. Unlinked ones are used only if no contact
                    // holds this forwarding's count as fw id, or if the one that does is itself
                    // unlinked.
                    if (contact.isLinked()) {
                        editedContact.add(contact);
                    }
                }

                String encodedNameRemote = encodeBase64String(remoteFW.getName());
                if (editedContact.isEmpty()) {
                    Contact existedIdContact = contactDAO.getByFwNumberId(personalId, callCenterNumber.getCallcenterNumber(), String.valueOf(remoteFW.getCount()));
                    if (existedIdContact != null) {
                        if (!existedIdContact.isLinked()) {
                            editedContact.addAll(matchingFwNumbers);
                        }
                    } else {
                        editedContact.addAll(matchingFwNumbers);
                    }
                }
                if (!editedContact.isEmpty()) {
                    // The DAO drops contacts with repeated numbers. The first survivor takes this
                    // forwarding's number and name, and also its count as fw id when the fw id is
                    // missing or "0".
                    List<Contact> editedContactWithoutDuplicates = contactDAO.removeContactsWithDuplicateNumber(editedContact);
                    Contact localContact = editedContactWithoutDuplicates.get(0);
                    localContact.setFwNumber(remoteFW.getNumber());
                    localContact.setFwName(remoteFW.getName());
                    if (localContact.getFwId() == null || localContact.getFwId().equals("0")) {
                        localContact.setFwId(String.valueOf(remoteFW.getCount()));
                    }

                    contactDAO.save(localContact);

                    // Contacts returned for the same number with the false flag lose their fw id,
                    // number and name, so only the chosen contact carries this forwarding.
                    List<Contact> sameNumberContacts = contactDAO.getContactsByContactNumber(localContact.getNumber(), false);

                    if (!sameNumberContacts.isEmpty()) {
                        for (Contact c : sameNumberContacts) {
                            c.setFwId(null);
                            c.setFwNumber(null);
                            c.setFwName(null);
                            contactDAO.save(c);
                        }
                    }
                    // Each matching contact not chosen is checked by phone id: if no contact with
                    // that phone id holds an fw number, all of them are marked as not in use.
                    matchingFwNumbers.removeAll(editedContactWithoutDuplicates);
                    if (!matchingFwNumbers.isEmpty()) {
                        for (Contact contact : matchingFwNumbers) {
                            if (contact.getPhoneId() != null) {
                                List<Contact> contactList = contactDAO.getByPhoneId(personalId, contact.getPhoneId());

                                if (!contactList.isEmpty()) {
                                    boolean fwContactIsOkay = true;
                                    for (Contact c : contactList) {
                                        if (c.getFwNumber() != null) {
                                            fwContactIsOkay = false;
                                            break;
                                        }
                                    }
                                    if (fwContactIsOkay) {
                                        for (Contact c : contactList) {
                                            c.setInUse(false);
                                        }
                                        contactDAO.saveAll(contactList);
                                    }
                                }
                            }
                        }
                    }
                    // The forwarding shows the contact's name, warns when the contact is deleted
                    // but linked, and copies its editable flag.
                    remoteFW.setName(localContact.getName());
                    remoteFW.setWarning(localContact.isDeleted() && localContact.isLinked());
                    remoteFW.setEditable(localContact.isEditable());
                } else {
                    // No contact qualified, so checkAndReplaceDuplicatedContact handles it: it
                    // reuses the contact already holding this forwarding's count as fw id, or
                    // creates a local-only one.
                    checkAndReplaceDuplicatedContact(callCenterNumber, remoteFW, callForwardingNumberList, personalId);
                }


            } else {
                checkAndReplaceDuplicatedContact(callCenterNumber, remoteFW, callForwardingNumberList, personalId);
            }

            // Contacts whose own number equals this forwarding's number count as still used.
            for (Contact contact : localContactsWithFWs) {
                if (contact.getNumber().equals(remoteFW.getNumber())) {
                    usedContacts.add(contact);
                }
            }

        }
        // What remains are contacts with an fw number that no server forwarding's number matched.
        localContactsWithFWs.removeAll(usedContacts);
        if (!localContactsWithFWs.isEmpty()) {
            for (Contact c : localContactsWithFWs) {
                // Editable leftovers with a phone id lose every local row for that phone id and
                // then their address book entry. Non-editable ones only get the fw number
                // unassigned, and editable ones without a phone id stay as they are.
                if (c.isEditable()) {
                    if (c.getPhoneId() != null) {
                        List<Contact> phones = contactDAO.getByPhoneId(personalId, c.getPhoneId());
                        contactDAO.deleteAll(phones);

                        // Runs after the local rows for this phone id are deleted.
                        // deleteExsitingContact then removes the whole raw contact when no other
                        // local row shares its contact id, and only this phone row otherwise.
                        deleteExsitingContact(c);
                    }
                } else {
                    // String.valueOf turns a null fw id into the text "null".
                    contactDAO.unassignFwNumber(personalId, callCenterNumber, String.valueOf(c.getFwId()), true);
                }
            }
        }
        eventDispatcher.dispatchEvent(LOAD_FORWARDING_NUMBER, callForwardingNumberList);

    }

    /**
     * Sends the forwarding as new data with no old-name key and dispatches SAVE on success; a
     * failure is only printed, with no ERROR event.
     */
    public void createOrUpdateReachability(final CallForwardingNumber callForwardingNumber, CallCenterNumber callCenterNumber) {
        ReachabilityData reachabilityData = new ReachabilityData(callForwardingNumber);
        reachabilityData.setCallNotificationEmailFormat("HTML");
        reachabilityData.setType("TELEFON");
        reachabilityData.setUserAccountId(callCenterNumber.getUserAccountId());
        try {
            callForwardingRestClient.updateForwardingNumber(Integer.valueOf(callCenterNumber.getPhoneServiceId()), reachabilityData);
            eventDispatcher.dispatchEvent(SAVE, callForwardingNumber);
        } catch (DisplayableException e) {
            e.printStackTrace();
        }
    }

    public void save(final CallForwardingNumber callForwardingNumber, final String oldName, CallCenterNumber callCenterNumber, List<CallForwardingNumber> localfwList) {
        ReachabilityData reachabilityData;
        String oldNumber = oldName;
        Boolean boolName = false;
        // False only when both READ_CONTACTS and WRITE_CONTACTS are denied; either one granted
        // makes it true.
        Boolean fwhasPermissionOnAddressbook = PermissionChecker.checkSelfPermission(context, Manifest.permission.READ_CONTACTS) != PermissionChecker.PERMISSION_GRANTED && PermissionChecker.checkSelfPermission(context, Manifest.permission.WRITE_CONTACTS) != PermissionChecker.PERMISSION_GRANTED ? false : true;

        reachabilityData = new ReachabilityData(callForwardingNumber);
        reachabilityData.setCallNotificationEmailFormat("HTML");
        reachabilityData.setType("TELEFON");
        // A null list ends the method with no REST call and no event.
        if (localfwList != null) {
            reachabilities = localfwList;
            try {
                // A non-empty oldName means an existing server entry is renamed or changed;
                // otherwise the forwarding is new.
                if (oldNumber != null && !oldNumber.isEmpty()) {
                    reachabilityData.setUserAccountId(callCenterNumber.getUserAccountId());
                    final List<CallForwardingNumber> copyReachabilities = new ArrayList<>();
                    copyReachabilities.addAll(reachabilities);

                    if (!copyReachabilities.isEmpty()) {
                        boolean phoneNumberPresent = false;
                        // Looks for a forwarding in the caller's list that still carries the old
                        // name; getName() must be non-null for each entry.
                        for (CallForwardingNumber c : copyReachabilities) {
                            if (c.getName().equals(oldNumber)) {
                                phoneNumberPresent = true;
                                break;
                            }
                        }
                        // The old name is present, so the server entry is updated under its Base64
                        // old name. The address book entry found by the new number then has its
                        // local contact overwritten with the new name and number.
                        if (phoneNumberPresent) {
                            callForwardingRestClient.updateForwardingNumber(Integer.valueOf(callCenterNumber.getPhoneServiceId()), encodeBase64String(oldNumber), reachabilityData);
                            String contactID = getContactIDFromNumber(context.getContentResolver(), callForwardingNumber.getNumber());
                            if (contactID != null) {
                                // Phone rows are matched against the suffix alone, after dashes,
                                // brackets and spaces are stripped from the stored numbers.
                                String contactPhoneIDID = getPhoneIdsFromContactId(context.getContentResolver(), contactID, callForwardingNumber.getPhoneSuffix());
                                if (contactPhoneIDID != null) {
                                    Contact contact = getLocalContact(context.getContentResolver(), contactID, contactPhoneIDID);
                                    if (contact != null) {
                                        contact.setName(callForwardingNumber.getName());
                                        contact.setFwName(callForwardingNumber.getName());
                                        contact.setNumber(callForwardingNumber.getNumber());
                                        contact.setFwNumber(callForwardingNumber.getNumber());
                                        contact.setUserId(String.valueOf(appState.currentUserId));
                                        contactDAO.save(contact);
                                    }
                                }
                            }
                        } else {
                            // The old name is not in the list, so the data is sent without a key;
                            // the address book ids found by number are then stored with a new
                            // linked local contact.
                            callForwardingRestClient.updateForwardingNumber(Integer.valueOf(callCenterNumber.getPhoneServiceId()), reachabilityData);
                            // update also new phone id and contact id here
                            String contact_id = getContactIDFromNumber(context.getContentResolver(), callForwardingNumber.getNumber());
                            // The phone id lookup falls back step by step: the full number, then
                            // the suffix if it starts with 0, else "0" plus suffix, then prefix +
                            // "0" + suffix. With prefix "+49" and suffix "171555", the tries are
                            // the full number, "0171555" and "+490171555".
                            String phone_id = contact_id != null ? getPhoneIdsFromContactId(context.getContentResolver(), contact_id, callForwardingNumber.getNumber()) : null;
                            if (phone_id == null && contact_id != null) {
                                if (callForwardingNumber.getPhoneSuffix().startsWith("0")) {
                                    phone_id = getPhoneIdsFromContactId(context.getContentResolver(), contact_id, callForwardingNumber.getPhoneSuffix());
                                } else {
                                    phone_id = getPhoneIdsFromContactId(context.getContentResolver(), contact_id, "0" + callForwardingNumber.getPhoneSuffix());
                                    if (phone_id == null) {
                                        phone_id = getPhoneIdsFromContactId(context.getContentResolver(), contact_id, callForwardingNumber.getPhonePrefix() + "0" + callForwardingNumber.getPhoneSuffix());
                                    }
                                }
                            }

                            Log.i(TAG, ">>>>>>>>>>>>>>> save <<<<<<<<<<<<<<");
                            Log.i(TAG, "save: CONTACT_ID: " + contact_id);
                            Log.i(TAG, "save: PHONE_ID: " + phone_id);
                            Log.i(TAG, "save: NUMBER: " + callForwardingNumber.getNumber());
                            Log.i(TAG, "save: NAME: " + callForwardingNumber.getName());
                            Log.i(TAG, "save: EDITABLE: " + callForwardingNumber.isEditable());
                            Log.i(TAG, ">>>>>>>>>>>>>>>>><<<<<<<<<<<<<<<<");

                            Contact contactForLocalUsage = new Contact();
                            contactForLocalUsage.setFwNumber(callForwardingNumber.getNumber());
                            contactForLocalUsage.setFwName(callForwardingNumber.getName());
                            contactForLocalUsage.setNumber(callForwardingNumber.getNumber());
                            contactForLocalUsage.setName(callForwardingNumber.getName());
                            contactForLocalUsage.setUserId(String.valueOf(appState.currentUserId));
                            contactForLocalUsage.setEditable(callForwardingNumber.isEditable());
                            contactForLocalUsage.setPhoneId(phone_id);
                            contactForLocalUsage.setContactId(contact_id);
                            contactForLocalUsage.setInUse(true);
                            contactForLocalUsage.setLinked(true);
                            contactDAO.save(contactForLocalUsage);
                        }

                    } else {
                        // An empty caller list sends the data without a key.
                        callForwardingRestClient.updateForwardingNumber(Integer.valueOf(callCenterNumber.getPhoneServiceId()), reachabilityData);
                    }

                    // For editable forwardings, every local contact named oldName takes the new
                    // name and number. Its address book entry is edited through
                    // editExsitingContact, which sends one more server update keyed by the
                    // contact's previous name.
                    if (callForwardingNumber.isEditable()) {

                        List<Contact> contactsByName = contactDAO.getContactsByName(oldNumber, true);

                        if (!contactsByName.isEmpty()) {
                            for (Contact contact : contactsByName) {
                                contact.setName(reachabilityData.getName());
                                // Trimmed prefix plus suffix, with either part left out when null.
                                contact.setNumber(getNumberFromReachabilityData(reachabilityData));
                                contact.setDeleted(callForwardingNumber.isWarning());
                                contact.setEditable(callForwardingNumber.isEditable());
                                if (contact.getFwId() != null) {
                                    contact.setFwNumber(contact.getNumber());
                                    // Contacts that had an fw id get their fw number and name
                                    // refreshed and the fw id reset to "0".
                                    contact.setFwId("0");
                                    contact.setFwName(callForwardingNumber.getName());
                                }
                                contactDAO.save(contact);
                                CallForwardingNumber call = new CallForwardingNumber(reachabilityData);
                                call.setEditable(callForwardingNumber.isEditable());
                                editExsitingContact(callCenterNumber, call, contact);
                            }
                        }
                    }
                } else {

                    // A new editable forwarding gets an address book contact when a contact
                    // permission is granted; otherwise CREATE_CONTACT_WITH_NO_PERMISSION is
                    // dispatched. For a new non-editable forwarding, matching local contacts are
                    // linked and get the fw number only for this call center.
                    if (callForwardingNumber.isEditable()) {
                        // create the address book contact
                        if (fwhasPermissionOnAddressbook) {
                            createContact(context.getContentResolver(), callForwardingNumber);
                        } else {
                            eventDispatcher.dispatchEvent(CREATE_CONTACT_WITH_NO_PERMISSION);
                        }
                    } else {
                        List<Contact> contacts = contactDAO.getContactsByBothNameAndNumber(callForwardingNumber.getName(), callForwardingNumber.getNumber(), true);
                        if (!contacts.isEmpty()) {
                            for (Contact contact : contacts) {
                                contact.setLinked(true);
                                if (contact.getCallCenterNumber().equals(callCenterNumber.getCallcenterNumber())) {
                                    contact.setFwNumber(callForwardingNumber.getNumber());
                                }
                                contactDAO.save(contact);
                            }
                        }
                    }
                    // Sent after the local work in both cases, including when no address book
                    // contact could be created.
                    callForwardingRestClient.updateForwardingNumber(Integer.valueOf(callCenterNumber.getPhoneServiceId()), reachabilityData);
                }

                // SAVE carries a forwarding rebuilt from the data sent, with the caller's editable
                // flag copied over.
                CallForwardingNumber emittedForwardingNumber = new CallForwardingNumber(reachabilityData);
                emittedForwardingNumber.setEditable(callForwardingNumber.isEditable());
                this.eventDispatcher.dispatchEvent(SAVE, emittedForwardingNumber);

            } catch (DisplayableException e) {
                // Any DisplayableException on the way skips the rest, including SAVE; local
                // changes made before it stay.
                this.eventDispatcher.dispatchEvent(ERROR, e.getMessageResourceId());
            }
        }
    }

    /**
     * Assigns a reachability to the call center. When reachabilities share its number, the name
     * sent is the first of their names in case-insensitive order, so "bob" and "Anna" give "Anna".
     * ASSIGN is dispatched even after a failure, right after ERROR.
     */
    public void assignReachabilityToForwarding(final CallCenterNumber callCenterNumber, final CallForwardingNumber callForwardingNumber) {

        ReachabilityData reachabilityData = new ReachabilityData(callForwardingNumber);
        // REST call; on failure it dispatches ERROR and returns an empty list, so the name stays
        // as built from the forwarding.
        List<CallForwardingNumber> listFW = getReachabilities(callCenterNumber);
        List<String> sameNumberNames = new ArrayList<>();
        for (CallForwardingNumber ff : listFW) {
            if (ff.getNumber().equals(callForwardingNumber.getNumber())) {
                sameNumberNames.add(ff.getName());
            }
        }
        if (!sameNumberNames.isEmpty()) {
            Collections.sort(sameNumberNames, String.CASE_INSENSITIVE_ORDER);
            reachabilityData.setName(sameNumberNames.get(0));
        }

        try {
            callForwardingRestClient.assignToForwardingNumber(callCenterNumber.getVorwahl(), callCenterNumber.getPrefix(), callCenterNumber.getSuffix(),
                    reachabilityData);
        } catch (DisplayableException e) {
            e.printStackTrace();
            eventDispatcher.dispatchEvent(ERROR, e.getMessageResourceId());
        }
        this.eventDispatcher.dispatchEvent(ASSIGN, callForwardingNumber);
    }


    /**
     * Unassigns on the server first. Only on success is the local contact unassigned (scoped by
     * userId) and UNASSIGN dispatched; a failure dispatches ERROR and leaves local data.
     */
    public void unassign(final CallForwardingNumber callForwardingNumber, CallCenterNumber callCenterNumber, boolean boolValue) {
        try {
            callForwardingRestClient.unassignFromForwardingNumber(callCenterNumber.getVorwahl(), callCenterNumber.getPrefix(), callCenterNumber.getSuffix(),
                    callForwardingNumber.getCount());
            contactDAO.unassignFwNumber(userId, callCenterNumber, String.valueOf(callForwardingNumber.getCount()), boolValue);
            this.eventDispatcher.dispatchEvent(UNASSIGN, callForwardingNumber);

        } catch (DisplayableException e) {
            this.eventDispatcher.dispatchEvent(ERROR, e.getMessageResourceId());
        }
    }


    /**
     * For each given call center, fetches forwardings and reachabilities, each a REST call, the
     * first also rewriting the local tables. It unassigns every forwarding with the same number
     * and name, then assigns reachabilities with that number but another name in its place.
     * MULTIUNASSIGN is dispatched once at the end, even after errors or for an empty list.
     */
    public void unassignFWInCallCenters(CallForwardingNumber callForwardingNumber, List<CallCenterNumber> callCenterNumberList) {
        if (!callCenterNumberList.isEmpty()) {
            for (CallCenterNumber callCenter : callCenterNumberList) {
                List<CallForwardingNumber> fwList = getForwardingNumbers(callCenter);
                List<CallForwardingNumber> reachabilityList = getReachabilities(callCenter);
                if (!fwList.isEmpty()) {
                    for (CallForwardingNumber fw : fwList) {
                        if (fw.getNumber().equals(callForwardingNumber.getNumber()) && fw.getName().equals(callForwardingNumber.getName())) {
                            try {
                                callForwardingRestClient.unassignFromForwardingNumber(callCenter.getVorwahl(), callCenter.getPrefix(), callCenter.getSuffix(),
                                        fw.getCount());
                            } catch (DisplayableException e) {

                                this.eventDispatcher.dispatchEvent(ERROR, e.getMessageResourceId());
                            }
                            // Runs whether or not the server call above failed.
                            contactDAO.unassignFwNumber(userId, callCenter, String.valueOf(fw.getCount()), false);
                            if (!reachabilityList.isEmpty()) {
                                for (CallForwardingNumber reach : reachabilityList) {
                                    if (reach.getNumber().equals(callForwardingNumber.getNumber()) && !reach.getName().equals(callForwardingNumber.getName())) {
                                        // Contacts of this call center with the number, scoped by
                                        // userId.
                                        List<Contact> contacts = getByContactNumber(callCenter.getCallcenterNumber(), callForwardingNumber.getNumber());

                                        if (!contacts.isEmpty()) {
                                            for (Contact contact : contacts) {
                                                // Contacts carrying the removed name and an address
                                                // book contact id are skipped. Every other contact
                                                // triggers one assignment, so several contacts lead
                                                // to several assign calls for the same reachability.
                                                if (contact.getName().equals(callForwardingNumber.getName())) {
                                                    if (contact.getContactId() != null) {
                                                        continue;
                                                    }
                                                }
                                                try {
                                                    callForwardingRestClient.assignToForwardingNumber(callCenter.getVorwahl(), callCenter.getPrefix(), callCenter.getSuffix(),
                                                            new ReachabilityData(reach));
                                                } catch (DisplayableException e) {

                                                    this.eventDispatcher.dispatchEvent(ERROR, e.getMessageResourceId());
                                                }
                                                reach.setEditable(true);
                                                // Also records the assignment in the local contact
                                                // table, whether or not the server assign succeeded.
                                                assignFwNumber(callCenter, reach);

                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        this.eventDispatcher.dispatchEvent(MULTIUNASSIGN, callForwardingNumber);
    }

    /**
     * Deletes the server entry keyed by the Base64 name; the phone service id is passed as is,
     * while the update calls parse it to an int.
     */
    public void delete(CallCenterNumber callCenterNumber, final CallForwardingNumber callForwardingNumber) {
        String encodedName = encodeBase64String(callForwardingNumber.getName());
        try {
            callForwardingRestClient.deleteForwardingNumber(callCenterNumber.getPhoneServiceId(), encodedName);
            this.eventDispatcher.dispatchEvent(DELETE, callForwardingNumber);
        } catch (DisplayableException e) {
            this.eventDispatcher.dispatchEvent(ERROR, e.getMessageResourceId());
        }

    }

    /**
     * Moves a forwarding down by value positions with one REST call per step; a failed step
     * dispatches ERROR and the next step still runs. SWAP is always dispatched, also for value 0
     * or less, where no call is made.
     */
    public void moveDown(final CallCenterNumber callCenterNumber, final int callForwardingNumber, final int value) {

        for (int i = 0; i < value; i++) {
            try {
                callForwardingRestClient.moveDown(callCenterNumber.getVorwahl(), callCenterNumber.getPrefix(), callCenterNumber.getSuffix(), callForwardingNumber);
            } catch (DisplayableException e) {
                this.eventDispatcher.dispatchEvent(ERROR, e.getMessageResourceId());
            }
        }
        this.eventDispatcher.dispatchEvent(SWAP);
    }

    /**
     * Mirror of moveDown, moving the forwarding with the given count up by value positions, one
     * REST call per step.
     */
    public void moveUp(final CallCenterNumber callCenterNumber, final int count, final int value) {
        for (int i = 0; i < value; i++) {
            try {
                callForwardingRestClient.moveUp(callCenterNumber.getVorwahl(), callCenterNumber.getPrefix(), callCenterNumber.getSuffix(), count);
            } catch (DisplayableException e) {
                this.eventDispatcher.dispatchEvent(ERROR, e.getMessageResourceId());
            }
        }
        this.eventDispatcher.dispatchEvent(SWAP);
    }

    /**
     * Offers address book entries as new forwardings. Each contact becomes a forwarding with its
     * name and its raw number as suffix, and entries whose number equals a current forwarding's
     * number are removed. The rest is sorted by name ignoring case and dispatched as
     * LOAD_CONTACTS.
     */
    public void loadContacts(CallCenterNumber callCenterNumber, final ContentResolver cr, List<CallForwardingNumber> currentForwardings) {
        Log.i(TAG, "loadContacts: START: " + DateTime.now());
        Log.i(TAG, ">>>>>>>>>> loadContacts: <<<<<<<<<<");
        List<CallForwardingNumber> callForwardingNumberList = new ArrayList<>();
        // Reads through the context's resolver, with numbers as stored in the address book.
        List<Contact> contactList = getAddressBookContact(context.getContentResolver());
        Log.i(TAG, "Address book contact size: " + contactList.size());
        List<Contact> duplicateContactList = new ArrayList<>();
        Log.i(TAG, "Duplicate contact size: " + duplicateContactList.size());
        for (Contact contact : contactList) {
            CallForwardingNumber callForwardingNumber = new CallForwardingNumber();
            callForwardingNumber.setName(contact.getName());
            callForwardingNumber.setPhoneSuffix(contact.getNumber());
            callForwardingNumber.setEditable(contact.isEditable());
            callForwardingNumberList.add(callForwardingNumber);
        }

        for (CallForwardingNumber fw : currentForwardings) {
            for (int i = 0; i < callForwardingNumberList.size(); i++) {
                if (fw.getNumber().equals(callForwardingNumberList.get(i).getNumber()))
                    callForwardingNumberList.remove(callForwardingNumberList.get(i));
            }
        }
        if (callForwardingNumberList.size() > 0) {
            Collections.sort(callForwardingNumberList, new Comparator<CallForwardingNumber>() {
                @Override
                public int compare(final CallForwardingNumber object1, final CallForwardingNumber object2) {
                    // getName() must be non-null for every entry; an address book row without a
                    // display name would throw here.
                    return object1.getName().compareToIgnoreCase(object2.getName());
                }
            });
        }
        Log.i(TAG, "Results contact size: " + callForwardingNumberList.size());


        Log.i(TAG, "loadContacts: END: " + DateTime.now());
        eventDispatcher.dispatchEvent(LOAD_CONTACTS, callForwardingNumberList);

    }

    /**
     * Inserts one raw contact with name and mobile number rows in a single batch. It then stores a
     * linked, in-use local contact with the new phone id and the contact id found by number, and
     * dispatches CREATE_CONTACT. A batch failure dispatches ERROR and stores nothing.
     */
    public void createContact(final ContentResolver cr, final CallForwardingNumber callForwardingNumber) {
        ArrayList<ContentProviderOperation> ops = new ArrayList<>();
        // Null account type and name create the raw contact without a sync account.
        ops.add(ContentProviderOperation.newInsert(ContactsContract.RawContacts.CONTENT_URI)

                .withValue(ContactsContract.RawContacts.ACCOUNT_TYPE, null)

                .withValue(ContactsContract.RawContacts.ACCOUNT_NAME, null)
                .build());

        String number = callForwardingNumber.getNumber(); // mobile number
        String name = callForwardingNumber.getName();

        // The name must be non-null; an empty name skips the name row, which shifts the phone
        // row's result index.
        if (!name.isEmpty()) {
            String[] partsName = formatName(name);
            // The back reference to result 0 fills RAW_CONTACT_ID with the id of the raw contact
            // inserted first.
            ops.add(ContentProviderOperation
                    .newInsert(ContactsContract.Data.CONTENT_URI)
                    .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
                    .withValue(ContactsContract.Data.MIMETYPE,
                            ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE)
                    .withValue(ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME, partsName[0])
                    .withValue(ContactsContract.CommonDataKinds.StructuredName.MIDDLE_NAME, partsName[1])
                    .withValue(ContactsContract.CommonDataKinds.StructuredName.FAMILY_NAME, partsName[2])
                    .build());
        }

        // The phone row is typed TYPE_MOBILE, which is the type editExsitingContact later requires
        // when it updates this number.
        if (!number.isEmpty()) {
            ops.add(ContentProviderOperation
                    .newInsert(ContactsContract.Data.CONTENT_URI)
                    .withValueBackReference(
                            ContactsContract.CommonDataKinds.Phone.RAW_CONTACT_ID,
                            0)
                    .withValue(ContactsContract.Data.MIMETYPE,
                            ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
                    .withValue(ContactsContract.CommonDataKinds.Phone.NUMBER, number)
                    .withValue(ContactsContract.CommonDataKinds.Phone.TYPE,
                            ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE)
                    .build());
        }
        try {
            ContentProviderResult[] contentProviderResult;
            contentProviderResult = cr.applyBatch(ContactsContract.AUTHORITY, ops);
            // With a non-empty number, the phone data row is at index 2 after a name row, or at
            // index 1 without one, because both inserts are conditional. The phone id is the last path segment of its
            // uri; a uri ending in /data/57 gives "57".
            Uri u = contentProviderResult[name.isEmpty() ? 1 : 2].uri;

            int lastIndex = u.toString().lastIndexOf("/");
            int endIndex = u.toString().length();
            String phoneIDA = (String) u.toString().subSequence(lastIndex + 1, endIndex);

            // PhoneLookup on the number just inserted; when several contacts match, the last row
            // read wins.
            String contatact_id = getContactIDFromNumber(cr, number);
            Log.i(TAG, ">>>>>>>>>> createContact: <<<<<<<<<");
            Log.i(TAG, "createContact: CONTACT_ID: " + contatact_id);
            Log.i(TAG, "createContact: PHONE_ID: " + phoneIDA);
            Log.i(TAG, "createContact: NUMBER: " + number);
            Log.i(TAG, "createContact: NAME: " + name);
            Log.i(TAG, "createContact: EDITABLE: " + callForwardingNumber.isEditable());
            Log.i(TAG, ">>>>>>>>>>>>>>>>><<<<<<<<<<<<<<<<");

            Contact contactForLocalUsege = new Contact();
            contactForLocalUsege.setFwNumber(callForwardingNumber.getNumber());
            contactForLocalUsege.setFwName(callForwardingNumber.getName());
            contactForLocalUsege.setNumber(callForwardingNumber.getNumber());
            contactForLocalUsege.setName(callForwardingNumber.getName());
            contactForLocalUsege.setUserId(String.valueOf(appState.currentUserId));
            contactForLocalUsege.setEditable(callForwardingNumber.isEditable());
            contactForLocalUsege.setContactId(contatact_id);
            contactForLocalUsege.setPhoneId(phoneIDA);
            contactForLocalUsege.setInUse(true);
            contactForLocalUsege.setLinked(true);
            contactDAO.save(contactForLocalUsege);

            this.eventDispatcher.dispatchEvent(CREATE_CONTACT, callForwardingNumber);
        } catch (RemoteException | OperationApplicationException e) {
            e.printStackTrace();
            this.eventDispatcher.dispatchEvent(ERROR);
        }

    }

    /**
     * Writes a changed forwarding back to the address book entry of a linked contact: the number
     * of its mobile phone row and the parts of its structured name. The local contact is saved
     * first, then the server entry is updated under the contact's previous name, then the batch is
     * applied. EDIT_CONTACT follows a successful batch, and a contact without a phone id gets
     * EDIT_CONTACT without any change.
     */
    public void editExsitingContact(final CallCenterNumber callCenterNumber, final CallForwardingNumber callForwardingNumber,
                                    Contact c) {

        String oldName = c.getName();

        if (c.getPhoneId() != null) {
            ArrayList<ContentProviderOperation> ops = new ArrayList<>();
            // The selection also requires the mobile type, so a phone row of another type with
            // this id is not changed.
            ops.add(ContentProviderOperation.newUpdate(ContactsContract.Data.CONTENT_URI).withSelection(
                    ContactsContract.Data._ID + "=? AND " + ContactsContract.Data.MIMETYPE
                            + "=? AND " + ContactsContract.CommonDataKinds.Phone.TYPE + "=?",
                    new String[]{c.getPhoneId(),
                            ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE,
                            String.valueOf(ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE)
                    })
                    .withValue(ContactsContract.CommonDataKinds.Phone.NUMBER,
                            callForwardingNumber.getNumber()).build());


            // The name is split by formatName, as in createContact.
            String partsName[] = formatName(callForwardingNumber.getName());
            // Updates every structured name row of the contact id, not just one raw contact's row.
            ops.add(ContentProviderOperation
                    .newUpdate(ContactsContract.Data.CONTENT_URI).withSelection(
                            ContactsContract.Data.CONTACT_ID + "=? AND "
                                    + ContactsContract.Data.MIMETYPE + "=?",
                            new String[]{c.getContactId(),
                                    ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE
                            })

                    .withValue(ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME,
                            partsName[0])
                    .withValue(ContactsContract.CommonDataKinds.StructuredName.MIDDLE_NAME,
                            partsName[1])
                    .withValue(ContactsContract.CommonDataKinds.StructuredName.FAMILY_NAME,
                            partsName[2]).build());

            c.setName(callForwardingNumber.getName());
            c.setFwName(callForwardingNumber.getName());
            c.setNumber(callForwardingNumber.getNumber());
            c.setFwNumber(callForwardingNumber.getNumber());
            contactDAO.save(c);

            try {
                callForwardingRestClient.updateForwardingNumber(Integer.valueOf(callCenterNumber.getPhoneServiceId()), encodeBase64String(oldName), new ReachabilityData(callForwardingNumber));
            } catch (DisplayableException e) {
                // The batch still runs after a failed server update.
                this.eventDispatcher.dispatchEvent(ERROR);
            }
            try {

                context.getContentResolver().applyBatch(ContactsContract.AUTHORITY, ops);

                this.eventDispatcher.dispatchEvent(EDIT_CONTACT, callForwardingNumber);

            } catch (RemoteException | OperationApplicationException e) {

                e.printStackTrace();
                this.eventDispatcher.dispatchEvent(ERROR);
            }

        } else {
            this.eventDispatcher.dispatchEvent(EDIT_CONTACT, callForwardingNumber);
        }

    }

    /**
     * Deletes the whole raw contact when no local row refers to its contact id any more, and only
     * the single phone data row otherwise; dispatches DELETE_CONTACT or ERROR.
     */
    public void deleteExsitingContact(Contact c) {

        ArrayList<ContentProviderOperation> deleteOp = new ArrayList<>();
        if (contactDAO.getByContactId(c.getContactId()).isEmpty()) {
            deleteOp.add(ContentProviderOperation.newDelete(ContactsContract.RawContacts.CONTENT_URI)
                    .withSelection(ContactsContract.RawContacts.CONTACT_ID + " = ? ", new String[]{c.getContactId()}).build());
        } else {
            deleteOp.add(ContentProviderOperation.newDelete(ContactsContract.Data.CONTENT_URI)
                    .withSelection(ContactsContract.Data._ID + " =? ", new String[]{c.getPhoneId()}).build());
        }
        try {
            context.getContentResolver().applyBatch(ContactsContract.AUTHORITY, deleteOp);
            this.eventDispatcher.dispatchEvent(DELETE_CONTACT);
        } catch (RemoteException | OperationApplicationException e) {
            this.eventDispatcher.dispatchEvent(ERROR);
            e.printStackTrace();
        }
    }

    /**
     * Joins trimmed prefix and suffix: " +49 " and "171 " give "+49171". A null part is left out,
     * and both null give "".
     */
    public String getNumber(String prefix, String suffix) {
        String number = "";
        if (prefix != null && suffix != null) {
            number = prefix.trim() + suffix.trim();
        } else if (prefix != null) {
            number = "" + prefix.trim();
        } else if (suffix != null) {
            number = "" + suffix.trim();
        }
        return number;
    }

    /**
     * Builds suggestions for a typed number: contacts of this call center without an fw number
     * whose number contains the text. It adds stored reachabilities whose joined number contains
     * it and has no contact for this call center. The DAO drops repeated numbers before SUGGESTION
     * is dispatched.
     */
    public void loadSuggestionByNumber(CallCenterNumber callCenterNumber, String currentNumber) {
        List<Contact> contactList = contactDAO.getContactsWithoutFwNumber(userId, callCenterNumber.getCallcenterNumber());
        List<Contact> contactToBeDeleted = new ArrayList<>();

        for (Contact c : contactList) {
            // Plain substring test on the stored number, so "171" matches "+49171555" but a typed
            // "0171" does not.
            if (!c.getNumber().contains(currentNumber)) {
                contactToBeDeleted.add(c);
            }

        }
        contactList.removeAll(contactToBeDeleted);
        List<ReachabilityData> reachabilityData = reachabilityDAO.getAllReachability(callCenterNumber.getUserAccountId());
        if (!reachabilityData.isEmpty()) {
            for (ReachabilityData r : reachabilityData) {
                // A reachability whose number already has a contact here is skipped, since the
                // contact is offered instead.
                List<Contact> contacts = contactDAO.getByContactNumber(userId, callCenterNumber.getCallcenterNumber(),
                        getNumber(r.getPhonePrefix(), r.getPhoneSuffix()), true);
                if (!contacts.isEmpty()) {
                    continue;
                }
                if (getNumber(r.getPhonePrefix(), r.getPhoneSuffix()).contains(currentNumber)) {
                    Contact c = new Contact();
                    c.setName(r.getName());
                    c.setNumber(getNumber(r.getPhonePrefix(), r.getPhoneSuffix()));
                    contactList.add(c);
                }
            }
        }
        List<Contact> results = contactDAO.removeContactsWithDuplicateNumber(contactList);
        this.eventDispatcher.dispatchEvent(SUGGESTION, results);
    }

    /**
     * Builds the same suggestions from a caller-supplied contact list, matching the typed text
     * against digits only. Any suggestion whose number equals a current forwarding is then
     * dropped. A null contact list returns without an event.
     */
    public void loadSuggestionByNumberWithContact(List<Contact> contacts, CallCenterNumber callCenterNumber, String currentNumber, List<CallForwardingNumber> callForwardingNumberList) {
        if (contacts == null) return;

        // Works on a copy, so removing non-matches leaves the caller's list unchanged.
        List<Contact> callcontacts = new CopyOnWriteArrayList<>(contacts);
        List<Contact> contactToBeDeleted = new ArrayList<>();
        for (Contact c : callcontacts) {
            // Digits only: "+49 171 555" becomes "49171555", so a typed "49171" matches, while a
            // typed "+49" matches nothing.
            if (!c.getNumber().replaceAll("\\D", "").contains(currentNumber)) {
                contactToBeDeleted.add(c);
            }
        }
        callcontacts.removeAll(contactToBeDeleted);
        List<ReachabilityData> reachabilityData = reachabilityDAO.getAllReachability(callCenterNumber.getUserAccountId());
        if (!reachabilityData.isEmpty()) {
            for (ReachabilityData r : reachabilityData) {
                List<Contact> contactsWithNumber = contactDAO.getByContactNumber(userId, callCenterNumber.getCallcenterNumber(),
                        getNumber(r.getPhonePrefix(), r.getPhoneSuffix()), true);
                if (!contactsWithNumber.isEmpty()) {
                    continue;
                }
                if (getNumber(r.getPhonePrefix(), r.getPhoneSuffix()).contains(currentNumber)) {
                    Contact c = new Contact();
                    c.setName(r.getName());
                    c.setNumber(getNumber(r.getPhonePrefix(), r.getPhoneSuffix()));
                    callcontacts.add(c);
                }
            }
        }

        List<Contact> contactList = contactDAO.removeContactsWithDuplicateNumber(callcontacts);
        List<Contact> contactFound = new ArrayList<>();
        // Each contact is compared with each forwarding; a contact found more than once is still
        // removed by removeAll.
        for (int i = 0; i < contactList.size(); i++) {
            for (int j = 0; j < callForwardingNumberList.size(); j++) {
                if (contactList.get(i).getNumber().equals(callForwardingNumberList.get(j).getNumber())) {
                    contactFound.add(contactList.get(i));
                }
            }
        }
        contactList.removeAll(contactFound);
        this.eventDispatcher.dispatchEvent(SUGGESTION, contactList);
    }

    /**
     * Reads every address book phone row with its number as stored and dispatches the list as
     * LOAD_ADDRESSBOOK_CONTACT.
     */
    public void loadAddressbookContact() {
        List<Contact> contactList = getAddressBookContact(context.getContentResolver());
        this.eventDispatcher.dispatchEvent(LOAD_ADDRESSBOOK_CONTACT, contactList);
    }

    public void createLocalCallCenter(CallCenterNumber ccNumber, int userID) {
        callCenterNumberDAO.create(ccNumber, userID);

    }

    /**
     * REST call; on failure ERROR is dispatched, followed by an empty REACHABILITIES list.
     */
    public void loadReachabilities(CallCenterNumber callCenterNumber) {
        List<CallForwardingNumber> reachabilities = getReachabilities(callCenterNumber);
        this.eventDispatcher.dispatchEvent(REACHABILITIES, reachabilities);
    }

    /**
     * Registers a listener for LOAD_CALL_CENTER, which loadCallCenterNumbers and loadCallCenters
     * dispatch after the call centers are stored.
     */
    public void addLoadCallCenterListener(final EventListener eventListener) {
        this.eventDispatcher.addListener(LOAD_CALL_CENTER, eventListener);
    }

    public void addLoadLocalCallCenterListener(final EventListener eventListener) {
        this.eventDispatcher.addListener(LOAD_LOCAL_CALL_CENTER, eventListener);
    }

    public void addLoadAllReachabilitiesListener(final EventListener eventListener) {
        this.eventDispatcher.addListener(LOAD_ALL_REACHABILITIES, eventListener);
    }

    public void addLoadLocalForwardingNumberListener(final EventListener eventListener) {
        this.eventDispatcher.addListener(LOAD_LOCAL_FORWARDING_NUMBER, eventListener);
    }

    /**
     * LOAD_FORWARDING_NUMBER fires from getForwardingNumbers, loadCallForwardings and
     * loadCallForwardingNumbers, so one load can reach this listener more than once.
     */
    public void addLoadForwardingNumberListener(final EventListener eventListener) {
        this.eventDispatcher.addListener(LOAD_FORWARDING_NUMBER, eventListener);
    }

    public void addLoadContactsListener(final EventListener eventListener) {
        this.eventDispatcher.addListener(LOAD_CONTACTS, eventListener);
    }

    public void addSaveListener(final EventListener eventListener) {

        this.eventDispatcher.addListener(SAVE, eventListener);
    }

    public void addAssignListener(final EventListener eventListener) {
        this.eventDispatcher.addListener(ASSIGN, eventListener);
    }

    public void addUnassignListener(final EventListener eventListener) {
        this.eventDispatcher.addListener(UNASSIGN, eventListener);
    }

    public void addMultiUnassignListener(final EventListener eventListener) {
        this.eventDispatcher.addListener(MULTIUNASSIGN, eventListener);
    }

    public void addDeleteListener(final EventListener eventListener) {
        this.eventDispatcher.addListener(DELETE, eventListener);
    }

    public void addSwapListener(final EventListener eventListener) {
        this.eventDispatcher.addListener(SWAP, eventListener);
    }

    /**
     * ERROR arrives with a message resource id payload or with none, depending on the path.
     */
    public void addErrorListener(final EventListener eventListener) {
        this.eventDispatcher.addListener(ERROR, eventListener);
    }

    /**
     * One listener receives both CREATE_CONTACT and CREATE_CONTACT_WITH_NO_PERMISSION and must
     * tell them apart by event key.
     */
    public void addCreateContactListener(final EventListener eventListener) {
        this.eventDispatcher.addListener(CREATE_CONTACT, eventListener);
        this.eventDispatcher.addListener(CREATE_CONTACT_WITH_NO_PERMISSION, eventListener);
    }

    public void addEditExistingContactListenter(final EventListener eventListener) {
        this.eventDispatcher.addListener(EDIT_CONTACT, eventListener);
    }

    public void addDeleteExsitingContactListener(final EventListener eventListener) {
        this.eventDispatcher.addListener(DELETE_CONTACT, eventListener);
    }

    public void addLoadSuggestionByNumberListener(final EventListener eventListener) {
        this.eventDispatcher.addListener(SUGGESTION, eventListener);
    }

    public void addLoadAddressBookContactListener(final EventListener eventListener) {
        this.eventDispatcher.addListener(LOAD_ADDRESSBOOK_CONTACT, eventListener);
    }

    public void addLoadReachabilitiesListener(final EventListener eventListener) {
        this.eventDispatcher.addListener(REACHABILITIES, eventListener);
    }

    /**
     * The argument is an event key such as SAVE, handed to clearListener.
     */
    public void removeListener(String eventListener) {
        this.eventDispatcher.clearListener(eventListener);
    }

    /**
     * Clears the {@link de.miverix.android.common.ui.events.EventListener}s for loading the
     * call center numbers.
     */
    public void removeLoadCallCenterListeners() {
        this.eventDispatcher.clearListener(LOAD_CALL_CENTER);

    }

    public void removeLoadErrorListeners() {
        this.eventDispatcher.clearListener(ERROR);

    }

    /**
     * Copies an edited forwarding into callForwardingNumberDB in place, without any REST call.
     * When the name changed but the number did not, the name becomes the first, ignoring case, of
     * the names of contacts with that number plus the new name, minus the old one. With no such
     * contacts the name stays unchanged; prefix, suffix and the public-on-request flag are always
     * copied.
     */
    public void editCallForwardingNumber(CallCenterNumber ccNumber, CallForwardingNumber callForwardingNumberDB,
                                         CallForwardingNumber editedNumber, boolean nameChanged) {
        if (nameChanged) {
            if (callForwardingNumberDB.getNumber().equals(editedNumber.getNumber())) {
                List<String> name = new ArrayList<>();
                List<Contact> contactList = contactDAO.getByContactNumber(userId, ccNumber.getCallcenterNumber(), callForwardingNumberDB.getNumber(), true);
                if (!contactList.isEmpty()) {
                    for (Contact c : contactList) {
                        name.add(c.getName());
                    }
                    name.add(editedNumber.getName());
                    // Example: contacts "Carl" and "Bea", old name "Carl", new name "Dora". The
                    // list [Carl, Bea, Dora] loses Carl and sorts to [Bea, Dora], so the name
                    // becomes "Bea"; remove(Object) drops only the first equal entry.
                    name.remove(callForwardingNumberDB.getName());
                    Collections.sort(name, String.CASE_INSENSITIVE_ORDER);
                    callForwardingNumberDB.setName(name.get(0));
                }
            } else
                callForwardingNumberDB.setName(editedNumber.getName());
        } else
            callForwardingNumberDB.setName(editedNumber.getName());
        callForwardingNumberDB.setPhonePrefix(editedNumber.getPhonePrefix());
        callForwardingNumberDB.setPhoneSuffix(editedNumber.getPhoneSuffix());
        callForwardingNumberDB.setMakePublicOnRequest(editedNumber.isMakePublicOnRequest());
    }

    /**
     * Reads every phone row of the address book with all columns. It returns one contact per row
     * with contact id, phone id, display name and a cleaned number, and leaves out rows whose
     * number has no digits.
     */
    public List<Contact> getAllLocalContacts(final ContentResolver cr) {


        List<Contact> localContact = new ArrayList<>();
        Cursor contatctCursor = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, null, null, null);
        // A null or empty cursor yields an empty list; the cursor is closed on every path.
        if ((contatctCursor != null ? contatctCursor.getCount() : 0) > 0) {
            try {

                if (contatctCursor != null && contatctCursor.moveToFirst()) {
                    do {
                        String phoneNumberID = contatctCursor.getString(contatctCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone._ID));
                        String phoneNumberName = contatctCursor.getString(contatctCursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                        String phoneNumberAddress = contatctCursor.getString(contatctCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                        String phoneNumberContactId = contatctCursor.getString(contatctCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.CONTACT_ID));

                        Contact contact = new Contact();
                        contact.setContactId(phoneNumberContactId);
                        contact.setPhoneId(phoneNumberID);
                        contact.setName(phoneNumberName);

                        // Keeps digits and a leading '+': "+49 (171) 555-1" becomes "+491715551".
                        // A null number throws into the catch below, which ends the loop and
                        // returns the rows read so far.
                        String cleanNumber = phoneNumberAddress.replaceAll("\\D", "");

                        if (phoneNumberAddress.startsWith("+")) {
                            cleanNumber = "+" + cleanNumber;
                        }

                        if (!cleanNumber.isEmpty()) {
                            contact.setNumber(cleanNumber);
                            localContact.add(contact);
                        }
                    } while (contatctCursor.moveToNext());

                }
            } catch (Exception e) {
                // Only logged; the partial list is returned.
                Log.e(TAG, e.getLocalizedMessage());
            } finally {
                contatctCursor.close();
            }

        } else if (contatctCursor != null) {
            contatctCursor.close();
        }
        return localContact;
    }

    /**
     * Like getAllLocalContacts, but with a fixed four-column projection, a HAS_PHONE_NUMBER > 0
     * selection and numbers kept exactly as stored.
     */
    public List<Contact> getAddressBookContact(final ContentResolver cr) {

        String[] projection = {ContactsContract.CommonDataKinds.Phone._ID, ContactsContract.CommonDataKinds.Phone.CONTACT_ID, ContactsContract.CommonDataKinds.Phone.NUMBER, ContactsContract.Contacts.DISPLAY_NAME};
        List<Contact> localContact = new ArrayList<>();
        Cursor contatctCursor = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, projection, "HAS_PHONE_NUMBER > 0", null, null);
        if ((contatctCursor != null ? contatctCursor.getCount() : 0) > 0) {
            try {

                if (contatctCursor != null && contatctCursor.moveToFirst()) {
                    do {
                        String phoneNumberID = contatctCursor.getString(contatctCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone._ID));
                        String phoneNumberName = contatctCursor.getString(contatctCursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                        String phoneNumberAddress = contatctCursor.getString(contatctCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                        String phoneNumberContactId = contatctCursor.getString(contatctCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.CONTACT_ID));

                        Contact contact = new Contact();
                        contact.setContactId(phoneNumberContactId);
                        contact.setPhoneId(phoneNumberID);
                        contact.setName(phoneNumberName);
                        contact.setNumber(phoneNumberAddress);
                        localContact.add(contact);

                    } while (contatctCursor.moveToNext());

                }
            } catch (Exception e) {
                Log.e(TAG, e.getLocalizedMessage());
            } finally {
                contatctCursor.close();
            }

        } else if (contatctCursor != null) {
            contatctCursor.close();
        }
        return localContact;
    }

    /**
     * Keeps forwardings whose name contains the query ignoring case, or whose number contains it
     * as typed; an empty query keeps all.
     */
    public List<CallForwardingNumber> searchContacts(List<CallForwardingNumber> callForwardingNumberList, String query) {
        List<CallForwardingNumber> callForwardingNumbers = new ArrayList<>();

        for (CallForwardingNumber f : callForwardingNumberList) {
            if (f.getName().toLowerCase().contains(query.toLowerCase()) || f.getNumber().contains(query)) {
                callForwardingNumbers.add(f);
            }
        }
        return callForwardingNumbers;
    }

    /**
     * Name of the first contact of this call center with the number, scoped by userId, or null
     * when there is none.
     */
    public String getNameOfContactsWithSameNumber(CallCenterNumber ccNumber, String matchedPhoneNumber) {

        List<Contact> contacts = contactDAO.getByContactNumber(userId, ccNumber.getCallcenterNumber(), matchedPhoneNumber, true);
        List<String> names = new ArrayList<>();
        if (!contacts.isEmpty()) {
            for (Contact c : contacts) {
                names.add(c.getName());
            }
        }
        if (!names.isEmpty()) {
            return names.get(0);
        }
        return null;
    }

    /**
     * The wrappers below delegate to contactDAO. Those without a personalId argument either pass
     * userId as the user scope or pass no user at all, as saveContactToDB, getContactsByName and
     * getByPhoneId(String) do.
     */
    public void assignFwNumber(CallCenterNumber ccNumber, CallForwardingNumber callForwardingNumber) {
        contactDAO.assignFwNumber(userId, ccNumber, callForwardingNumber);
    }

    public void assignFwNumberAndPhoneId(CallCenterNumber ccNumber, CallForwardingNumber forwardingNumber, String contactId) {
        contactDAO.assignFwNumberAndPhoneId(userId, ccNumber, forwardingNumber, contactId);
    }

    public void unassignFwNumber(CallCenterNumber ccNumber, String fwId, boolean boolValue) {
        contactDAO.unassignFwNumber(userId, ccNumber, fwId, boolValue);
    }

    public List<Contact> getDeletedFWNumber(CallForwardingNumber callForwardingNumber) {
        return contactDAO.getDeletedFWNumberByNumber(userId, callForwardingNumber.getNumber());
    }

    public void saveContactToDB(Contact contact) {
        contactDAO.save(contact);
    }

    public void saveAllToDB(List<Contact> contacts) {
        contactDAO.saveAll(contacts);
    }

    public void removeContactFromDB(Contact contact) {
        contactDAO.delete(contact);
    }

    public void removeAllFromDB(List<Contact> contacts) {
        contactDAO.deleteAll(contacts);
    }

    public List<Contact> getByContactId(String id) {
        return contactDAO.getByContactId(id);
    }

    public List<Contact> getContactsByUsed(boolean status) {
        return contactDAO.getContactsByUsed(status);
    }

    public List<Contact> getByContactNumber(String callcenter, String contactNumber) {
        return contactDAO.getByContactNumber(userId, callcenter, contactNumber, true);
    }

    public List<Contact> getContactsByName(String name) {
        return contactDAO.getContactsByName(name, true);
    }

    public List<Contact> getContactsByContactNumber(String number, boolean inUse) {
        return contactDAO.getContactsByContactNumber(number, inUse);
    }

    public List<Contact> getAllContactsFromDB() {
        return contactDAO.getAll();
    }

    public List<Contact> getByPhoneId(String phoneId) {
        return contactDAO.getByPhoneId(phoneId);
    }

    public List<Contact> getByPhoneId(String personalId, String phoneId) {
        return contactDAO.getByPhoneId(personalId, phoneId);
    }

    public List<String> getCallCenterNumbersFromDB(String personalId) {
        return contactDAO.getCallCenterNumbers(personalId);
    }

    public List<Contact> getByFWNumberById(String id) {
        return contactDAO.getByFwNumberId(userId, id);
    }

    public List<Contact> getByFWNumber(String number) {
        return contactDAO.getByFwNumber(userId, number);
    }

    public void linkContactByPhoneId(String personalId, boolean status, String phoneId) {
        contactDAO.linkContactByPhoneId(personalId, status, phoneId);
    }


    public Contact getByFWNumber(String number, String callCenter) {
        return contactDAO.getByFwNumber(userId, callCenter, number);

    }

    public List<Contact> getDeletedFWNumbers(String personalId) {
        return contactDAO.getDeletedFWNumbers(personalId);
    }

    /**
     * Sets the forwarding count from a fresh fetch, and the warning flag when any forwarding
     * number has a deleted contact for userId; the check stops at the first hit. The fetch
     * rewrites local tables and dispatches LOAD_FORWARDING_NUMBER.
     */
    private void setUpCallCenter(CallCenterNumber ccNum) {
        List<CallForwardingNumber> callForwardingNumberList = getForwardingNumbers(ccNum);
        ccNum.setForwardingsNo(callForwardingNumberList.size());
        for (CallForwardingNumber c : callForwardingNumberList) {
            List<Contact> contactList = contactDAO.getDeletedFWNumberByNumber(userId, c.getNumber());
            if (!contactList.isEmpty()) {
                ccNum.setWarning(true);
                break;
            }
        }
    }

    /**
     * Encodes the UTF-8 bytes with Base64.DEFAULT, which ends the text with a line break: "Anna"
     * gives "QW5uYQ==\n". A null text throws, since getBytes is called on it; "" is returned only
     * when UTF-8 is unsupported.
     */
    private String encodeBase64String(final String text) {
        String encoded = "";
        try {
            byte[] data;
            data = text.getBytes("UTF-8");
            encoded = Base64.encodeToString(data, Base64.DEFAULT);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return encoded;
    }

    /**
     * Fetches the forwardings of a call center, keeps the TELEFON and HANDY ones and replaces them
     * in the local table. It then refreshes the stored reachabilities of its account and
     * dispatches LOAD_FORWARDING_NUMBER. A failed reachability refresh dispatches ERROR, but the
     * forwardings are still returned.
     */
    private List<CallForwardingNumber> getForwardingNumbers(CallCenterNumber ccNum) {

        List<CallForwardingNumber> callForwardingNumberList = new ArrayList<>(),
                updatedCallForwardingNumberList = new ArrayList<>();
        try {
            callForwardingNumberList = callForwardingRestClient.getCallForwardingNumbers(ccNum.getVorwahl(),
                    ccNum.getPrefix(), ccNum.getSuffix());
            callForwardingNumberDAO.deleteCallForwardingNumberByCallCenterNumber(ccNum.getCallcenterNumber());
            if (callForwardingNumberList.size() > 0) {

                for (CallForwardingNumber call : callForwardingNumberList) {
                    if (call.getType().equals(TYPE_TELEFON) || call.getType().equals(TYPE_HANDY)) {
                        updatedCallForwardingNumberList.add(call);
                        callForwardingNumberDAO.create(call, ccNum.getCallcenterNumber());
                    }

                }
            }
            try {
                List<ReachabilityData> forwardingNumberList_local = new ArrayList<>();
                //update reachability
                reachabilityDAO.deleteReachability(ccNum.getUserAccountId());
                // The stored reachabilities were deleted just before this fetch, so a failure
                // leaves none stored for the account.
                List<CallForwardingNumber> reachabilities = callForwardingRestClient.getAllReachabilities(ccNum.getPhoneServiceId());
                for (CallForwardingNumber call : reachabilities) {
                    ReachabilityData reachabilityData = new ReachabilityData(call);
                    forwardingNumberList_local.add(reachabilityData);
                    reachabilityDAO.create(reachabilityData);
                }

                this.eventDispatcher.dispatchEvent(LOAD_FORWARDING_NUMBER, updatedCallForwardingNumberList);
            } catch (RestClientException | DisplayableException rce) {
                rce.printStackTrace();
                this.eventDispatcher.dispatchEvent(ERROR);
            }

        } catch (RestClientException | DisplayableException rce) {

            // If the forwarding fetch itself threw, callForwardingNumberList is still the empty
            // list it started as. Nothing is added, no event is dispatched and an empty list is
            // returned.
            if (callForwardingNumberList.size() > 0) {

                for (CallForwardingNumber call : callForwardingNumberList) {
                    if (call.getType().equals(TYPE_TELEFON) || call.getType().equals(TYPE_HANDY)) {
                        updatedCallForwardingNumberList.add(call);
                        callForwardingNumberDAO.create(call, ccNum.getCallcenterNumber());
                    }

                }
            }
        }
        return updatedCallForwardingNumberList;
    }

    /**
     * Fetches all reachabilities of the phone service and keeps the TELEFON and HANDY ones; a
     * failure dispatches ERROR and yields an empty list.
     */
    private List<CallForwardingNumber> getReachabilities(CallCenterNumber ccNum) {
        List<CallForwardingNumber> all_reachabilties = new ArrayList<>(),
                defaultNumbers = new ArrayList<>();
        try {

            all_reachabilties = callForwardingRestClient.getAllReachabilities(ccNum.getPhoneServiceId());
        } catch (RestClientException | DisplayableException rce) {
            this.eventDispatcher.dispatchEvent(ERROR);
        }

        for (CallForwardingNumber call : all_reachabilties) {
            if (call.getType().equals(TYPE_TELEFON) || call.getType().equals(TYPE_HANDY))
                defaultNumbers.add(call);
        }
        return defaultNumbers;
    }

    /**
     * Loads the reachabilities at most every 30 minutes. The time of the last fetch is stored as
     * text under "lastFetch", where "0" means never. A first fetch or dont_check forces a refresh
     * that empties the stored reachabilities of accountId. Otherwise the local copy
     * for accountId is used until 30 minutes have passed.
     */
    public void getAllReachabilities(int phoneServiceId, int accountId, Boolean dont_check) {
        List<ReachabilityData> forwardingNumberList_local = new ArrayList<>();
        // Both the stored and the current time use this pattern, since the age check below parses
        // them back with it.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/M/yyyy HH:mm:ss");
        SharedPreferences sharedPreferences = context.getSharedPreferences("getReachabilityTimeIterval", Context.MODE_PRIVATE);
        String currentLoadTime = simpleDateFormat.format(new Date());
        String lastLoadTime = sharedPreferences.getString("lastFetch", "0");
        // Refreshes when nothing was stored yet or dont_check is true; once a time is stored,
        // dont_check must be non-null, because it is unboxed here.
        if (lastLoadTime.equals("0") ? true : dont_check) {
            try {
                // The time is stored before the fetch, so a failed fetch still starts a new
                // 30-minute window.
                sharedPreferences.edit().putString("lastFetch", currentLoadTime).apply();
                reachabilityDAO.deleteReachability(accountId);
                List<CallForwardingNumber> reachabilities = callForwardingRestClient.getAllReachabilities(phoneServiceId);
                for (CallForwardingNumber call : reachabilities) {
                    ReachabilityData reachabilityData = new ReachabilityData(call);
                    forwardingNumberList_local.add(reachabilityData);
                    reachabilityDAO.create(reachabilityData);
                }
                this.eventDispatcher.dispatchEvent(LOAD_ALL_REACHABILITIES, forwardingNumberList_local);
            } catch (DisplayableException e) {
                e.printStackTrace();
                this.eventDispatcher.dispatchEvent(ERROR, e.getMessageResourceId());
            }

        } else {
            try {
                Date startDate = simpleDateFormat.parse(lastLoadTime);
                Date endDate = simpleDateFormat.parse(currentLoadTime);

                //milliseconds
                long different = endDate.getTime() - startDate.getTime();

                // Whole minutes, rounded down: 10:00:00 to 10:29:59 is 1799000 ms, or 29 minutes,
                // so the stored copy is still used.
                long minutesDiff = different / (60 * 1000);

                // the stored reachabilities are reused for 30 minutes
                if (minutesDiff < 30) {
                    // Cached path: no REST call and no ERROR.
                    forwardingNumberList_local = reachabilityDAO.getAllReachability(accountId);
                } else {
                    try {
                        reachabilityDAO.deleteReachability(accountId);
                        List<CallForwardingNumber> reachabilities = callForwardingRestClient.getAllReachabilities(phoneServiceId);
                        for (CallForwardingNumber call : reachabilities) {
                            ReachabilityData reachabilityData = new ReachabilityData(call);
                            forwardingNumberList_local.add(reachabilityData);
                            reachabilityDAO.create(reachabilityData);
                        }
                        this.eventDispatcher.dispatchEvent(LOAD_ALL_REACHABILITIES, forwardingNumberList_local);
                    } catch (RestClientException | DisplayableException rce) {
                        rce.printStackTrace();
                        this.eventDispatcher.dispatchEvent(ERROR);
                    }
                    // Stored after the refresh attempt, whether it succeeded or not.
                    sharedPreferences.edit().putString("lastFetch", currentLoadTime).apply();
                }

                // Entries are appended to the reachabilities field; on the refresh path, listeners
                // get LOAD_ALL_REACHABILITIES twice, once above and once below.
                for (ReachabilityData reachabilityData : forwardingNumberList_local) {
                    CallForwardingNumber call = new CallForwardingNumber(reachabilityData);
                    reachabilities.add(call);
                }
                this.eventDispatcher.dispatchEvent(LOAD_ALL_REACHABILITIES, forwardingNumberList_local);

            } catch (ParseException e) {
                // An unparsable stored time ends the call with no event and leaves the stored time
                // as is.
                e.printStackTrace();
            }

        }
    }

    /**
     * Splits a name on single spaces into given, middle and family parts. "Anna" gives [Anna, "",
     * ""], "Anna Berg" gives [Anna, "", Berg], and "Anna Maria Lena Berg" gives ["Anna Maria ",
     * Lena, Berg], with a trailing space on the given part. Double spaces produce empty parts.
     */
    private String[] formatName(String name) {
        String givenName = "";
        String middleName = "";
        String lastName = "";

        final String[] partsName;
        partsName = name.split(" ");

        if (partsName != null) {

            if (partsName.length == 1) {
                givenName = partsName[0];
                middleName = "";
                lastName = "";
            } else if (partsName.length == 2) {
                givenName = partsName[0];
                middleName = "";
                lastName = partsName[1];
            } else {
                givenName = "";
                lastName = partsName[partsName.length - 1];
                middleName = partsName[partsName.length - 2];
                int startMiddleName = partsName.length - 2;

                for (int i = 0; i < startMiddleName; i++) {
                    givenName = givenName + partsName[i] + " ";
                }
            }
        }
        String[] nameArray = {givenName, middleName, lastName};
        return nameArray;
    }

    /**
     * Same joining rule as getNumber, applied to a reachability's prefix and suffix.
     */
    private String getNumberFromReachabilityData(ReachabilityData reachabilityData) {

        String number = "";
        if (reachabilityData.getPhonePrefix() != null && reachabilityData.getPhoneSuffix() != null) {
            number = reachabilityData.getPhonePrefix().trim() + reachabilityData.getPhoneSuffix().trim();
        } else if (reachabilityData.getPhonePrefix() != null) {
            number = "" + reachabilityData.getPhonePrefix().trim();
        } else if (reachabilityData.getPhoneSuffix() != null) {
            number = "" + reachabilityData.getPhoneSuffix().trim();
        }

        return number;
    }

    /**
     * Compares the id with each count as text; a null id matches nothing, and an empty list gives
     * null.
     */
    private CallForwardingNumber getByForwardingId(List<CallForwardingNumber> fwList, String id) {
        if (!fwList.isEmpty()) {
            for (CallForwardingNumber c : fwList) {
                if (String.valueOf(c.getCount()).equals(id)) {
                    return c;
                }
            }
        }
        return null;
    }

    /**
     * Handles a forwarding with no usable contact. If a contact already holds its count as fw id
     * and is linked to an address book entry, the forwarding takes that contact's number, and its
     * name when no forwarding already has it. The server entry is then updated, and at most one
     * other forwarding with the same number is unassigned. With no such contact, a local-only
     * contact is created for it.
     */
    private void checkAndReplaceDuplicatedContact(CallCenterNumber callCenterNumber,
                                                  CallForwardingNumber remoteFW, List<CallForwardingNumber> fwList, String personalId) {
        Contact existedIdContact = contactDAO.getByFwNumberId(personalId, callCenterNumber.getCallcenterNumber(), String.valueOf(remoteFW.getCount()));
        if (existedIdContact != null) {
            if (existedIdContact.getContactId() != null) {
                if (existedIdContact.isLinked()) {
                    // Another fetch, with the same side effects as every getForwardingNumbers
                    // call, to see which names are taken.
                    List<CallForwardingNumber> callFw = getForwardingNumbers(callCenterNumber);
                    boolean nameHasNoDuplicate = true;
                    for (CallForwardingNumber fw : callFw) {
                        if (fw.getName().equals(existedIdContact.getName())) {
                            nameHasNoDuplicate = false;
                            break;
                        }
                    }
                    if (nameHasNoDuplicate) {
                        remoteFW.setName(existedIdContact.getName());
                    }
                    // The server data then carries the contact's full number as suffix with no
                    // prefix.
                    remoteFW.setPhonePrefix(null);
                    remoteFW.setPhoneSuffix(existedIdContact.getNumber());
                    remoteFW.setEditable(existedIdContact.isEditable());

                    // The server entry is looked up by the contact's fw id and updated under its
                    // current name as key.
                    CallForwardingNumber existingFw = getByForwardingId(callFw, existedIdContact.getFwId());
                    if (existingFw != null) {
                        try {
                            callForwardingRestClient.updateForwardingNumber(
                                    Integer.valueOf(callCenterNumber.getPhoneServiceId()), encodeBase64String(existingFw.getName()), new ReachabilityData(remoteFW));
                        } catch (DisplayableException e) {
                            e.printStackTrace();
                            eventDispatcher.dispatchEvent(ERROR);
                        }

                        existedIdContact.setFwNumber(remoteFW.getNumber());
                        existedIdContact.setFwId(String.valueOf(remoteFW.getCount()));
                        existedIdContact.setFwName(remoteFW.getName());
                        contactDAO.save(existedIdContact);

                        List<Contact> sameNumberContacts = getByContactNumber(existedIdContact.getCallCenterNumber(), existedIdContact.getNumber());
                        if (!sameNumberContacts.isEmpty()) {

                            for (Contact contact : sameNumberContacts) {
                                // Another contact with the same number but a different fw id
                                // points at a forwarding that now duplicates this one. The first
                                // such forwarding found in fwList is unassigned and the loop
                                // stops; contacts' fw ids must be non-null here.
                                if (!contact.getFwId().equals(existedIdContact.getFwId())) {
                                    CallForwardingNumber fw = getByForwardingId(fwList, contact.getFwId());
                                    if (fw != null) {
                                        unassign(fw, callCenterNumber, false);
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Copied for every existing contact, whether or not the update above ran.
            remoteFW.setEditable(existedIdContact.isEditable());
        } else {
            // New contact for this call center and user, carrying the forwarding as both number
            // and fw number. It has no address book ids and is not editable, but is in use and
            // linked.
            Contact contactForLocalUsege = new Contact();
            contactForLocalUsege.setCallCenterNumber(callCenterNumber.getCallcenterNumber());
            contactForLocalUsege.setId(0);
            contactForLocalUsege.setUserId(personalId);
            contactForLocalUsege.setName(remoteFW.getName());
            contactForLocalUsege.setNumber(remoteFW.getNumber());
            contactForLocalUsege.setFwNumber(remoteFW.getNumber());
            contactForLocalUsege.setFwId(String.valueOf(remoteFW.getCount()));
            contactForLocalUsege.setPhoneId(null);
            contactForLocalUsege.setContactId(null);
            contactForLocalUsege.setDeleted(false);
            contactForLocalUsege.setInUse(true);
            contactForLocalUsege.setEditable(false);
            contactForLocalUsege.setLinked(true);
            saveContactToDB(contactForLocalUsege);
        }
    }


    //Stores the address book contacts for the given call center in the local db
    public void saveInitialContacts(String callCenter, String personalAccountId) {
        // Address book rows still without a call center are assigned this call center and user,
        // and marked in use, not editable and unlinked, before initContacts stores the whole list.
        List<Contact> localContactList = getAllLocalContacts(context.getContentResolver());
        if (!localContactList.isEmpty()) {
            for (Contact contact : localContactList) {
                if (contact.getCallCenterNumber() == null || contact.getCallCenterNumber().isEmpty()) {
                    contact.setCallCenterNumber(callCenter);
                    contact.setUserId(personalAccountId);
                    contact.setEditable(false);
                    contact.setInUse(true);
                    contact.setLinked(false);
                }
            }
            contactDAO.initContacts(localContactList);
        }

    }

    //Stores the address book contacts for the given call center in the local db
    public void saveInitialContact(String callCenter, String personalAccountId) {
        // Same steps as saveInitialContacts.
        List<Contact> localContactList = getAllLocalContacts(context.getContentResolver());
        if (!localContactList.isEmpty()) {
            for (Contact contact : localContactList) {
                if (contact.getCallCenterNumber() == null || contact.getCallCenterNumber().isEmpty()) {
                    contact.setCallCenterNumber(callCenter);
                    contact.setUserId(personalAccountId);
                    contact.setEditable(false);
                    contact.setInUse(true);
                    contact.setLinked(false);
                }
            }
            contactDAO.initContacts(localContactList);
        }

    }

    /**
     * Reads the phone rows of one address book contact; when it has several, the last row read
     * wins. Numbers are cleaned as in getAllLocalContacts, but a number without digits leaves the
     * contact's number unset instead of dropping the row. Returns null when no row exists.
     */
    public Contact getLocalContact(final ContentResolver cr, String contactId) {
        Contact contact = null;

        String[] selectionArgs = {contactId};
        Cursor contatctCursor = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "= ?", selectionArgs, null);
        if ((contatctCursor != null ? contatctCursor.getCount() : 0) > 0) {
            try {

                if (contatctCursor != null && contatctCursor.moveToFirst()) {
                    do {

                        String phoneNumberID = contatctCursor.getString(contatctCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone._ID));
                        String phoneNumberName = contatctCursor.getString(contatctCursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                        String phoneNumberAddress = contatctCursor.getString(contatctCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                        String phoneNumberContactId = contatctCursor.getString(contatctCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.CONTACT_ID));

                        contact = new Contact();
                        contact.setContactId(phoneNumberContactId);
                        contact.setPhoneId(phoneNumberID);
                        contact.setName(phoneNumberName);

                        String cleanNumber = phoneNumberAddress.replaceAll("\\D", "");

                        if (phoneNumberAddress.startsWith("+")) {
                            cleanNumber = "+" + cleanNumber;
                        }
                        if (!cleanNumber.isEmpty()) {
                            contact.setNumber(cleanNumber);
                        }
                    } while (contatctCursor.moveToNext());

                }
            } catch (Exception e) {
                Log.e(TAG, e.getLocalizedMessage());
            } finally {
                contatctCursor.close();
            }
        } else if (contatctCursor != null) {
            contatctCursor.close();
        }
        return contact;
    }

    /**
     * Reads the single phone row with this contact id and phone id, keeping the number as stored;
     * returns null when the row does not exist.
     */
    public Contact getLocalContact(final ContentResolver cr, String contact_id, String phone_id) {
        Contact contact = null;
        String[] selectionArgs = {contact_id, phone_id};
        Cursor contatctCursor = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "= ? AND " + ContactsContract.CommonDataKinds.Phone._ID + "= ?", selectionArgs, null);
        if ((contatctCursor != null ? contatctCursor.getCount() : 0) > 0) {
            try {

                if (contatctCursor != null && contatctCursor.moveToFirst()) {
                    do {

                        String phoneNumberID = contatctCursor.getString(contatctCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone._ID));
                        String phoneNumberName = contatctCursor.getString(contatctCursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                        String phoneNumberAddress = contatctCursor.getString(contatctCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                        String phoneNumberContactId = contatctCursor.getString(contatctCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.CONTACT_ID));

                        contact = new Contact();
                        contact.setContactId(phoneNumberContactId);
                        contact.setPhoneId(phoneNumberID);
                        contact.setName(phoneNumberName);
                        contact.setNumber(phoneNumberAddress);

                    } while (contatctCursor.moveToNext());

                }
            } catch (Exception e) {
                Log.e(TAG, e.getLocalizedMessage());
            } finally {
                contatctCursor.close();
            }

        } else if (contatctCursor != null) {
            contatctCursor.close();
        }
        return contact;
    }

    /**
     * Returns the PhoneLookup _ID of the last matching row, or the random int it starts with when
     * no row matches.
     */
    private int getContactIDFromNumber(Context context, String contactNumber) {
        String UriContactNumber = Uri.encode(contactNumber);
        int phoneContactID = new Random().nextInt();
        Cursor contactLookupCursor = context.getContentResolver().query(Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, UriContactNumber), new String[]{ContactsContract.PhoneLookup.DISPLAY_NAME, ContactsContract.PhoneLookup._ID}, null, null, null);
        while (contactLookupCursor.moveToNext()) {
            phoneContactID = contactLookupCursor.getInt(contactLookupCursor.getColumnIndexOrThrow(ContactsContract.PhoneLookup._ID));
        }
        contactLookupCursor.close();
        return phoneContactID;
    }

    /**
     * Uri.encode escapes the number so characters like '+' and spaces stay within one path segment
     * of the filter URI. Returns the _ID of the last matching row, or null when no row matches or
     * the cursor is null.
     */
    private String getContactIDFromNumber(ContentResolver contactHelper, String contactNumber) {
        String UriContactNumber = Uri.encode(contactNumber);
        String phoneContactID = null;
        Cursor contactLookupCursor = contactHelper.query(Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, UriContactNumber), new String[]{ContactsContract.PhoneLookup.DISPLAY_NAME, ContactsContract.PhoneLookup._ID}, null, null, null);
        if (contactLookupCursor != null) {
            while (contactLookupCursor.moveToNext()) {
                contactLookupCursor.getString(contactLookupCursor.getColumnIndexOrThrow(ContactsContract.PhoneLookup.DISPLAY_NAME));
                phoneContactID = contactLookupCursor.getString(contactLookupCursor.getColumnIndexOrThrow(ContactsContract.PhoneLookup._ID));
            }
            contactLookupCursor.close();
        }
        return phoneContactID;
    }

    /**
     * Compares each phone row of the contact, with dashes, brackets and spaces removed, to number
     * exactly: "(0171) 555-12" becomes "017155512". A '+' or a dot is kept, so "+49 171" never
     * equals "0171". The phone id of the last equal row wins, and null is returned when none
     * matches.
     */
    private String getPhoneIdsFromContactId(ContentResolver cr, String contactId, String number) {


        Cursor cursor = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                null,
                ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
                new String[]{contactId}, null);
        String phoneID = null;
        while (cursor.moveToNext()) {
            String phone = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
            phone = phone.replaceAll("-", "").replaceAll("[\\[\\](){}]", "").replaceAll(" ", "");

            if (phone.equals(number)) {
                phoneID = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone._ID));
            }
        }
        cursor.close();
        return phoneID;
    }
}
