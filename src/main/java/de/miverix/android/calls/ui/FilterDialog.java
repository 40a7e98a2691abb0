/*
 * Builds the message filter dialog from the current choice of types, states and flags, shows it,
 * and reads back what the user picked. Callers set the active flags, types and states, then call
 * show, which turns each into rows and passes the combined rows to MessageEntryFilterDialog. The
 * dialog's result, cancel and reset events are dispatched again as EVENT_OK, EVENT_CANCEL and
 * EVENT_RESET to the listeners added here. Afterwards getTypes, getStates and getFlags read the
 * row values back. initialize must run first so that flag rows get labels and icons, and
 * eventDispatcher must be set before any listener is added.
 */
package de.miverix.android.calls.ui;

import androidx.appcompat.app.AppCompatActivity;

import de.miverix.android.R;
import de.miverix.android.application.model.ApplicationState;
import de.miverix.android.calls.model.DocumentType;
import de.miverix.android.calls.model.MessageState;
import de.miverix.android.common.ui.events.EventDispatcher;
import de.miverix.android.common.ui.events.EventListener;
import de.miverix.android.common.ui.lists.ListChoiceRawData;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class FilterDialog {

    private static final String EVENT_OK = "EVENT_OK";
    private static final String EVENT_CANCEL = "EVENT_CANCEL";
    private static final String EVENT_RESET = "EVENT_RESET";

    protected ApplicationState applicationState;
    protected EventDispatcher eventDispatcher;
    private MessageEntryFilterDialog mDialog;

    /**
     * Filled by initialize with the five flag colours, GRAY labelled as none; each flag row takes
     * its label and icon from here.
     */
    private Map<MessageState, Integer> labelsByFlagname = new HashMap<>(10);
    private Map<MessageState, Integer> iconsByFlagname = new HashMap<>(10);

    /**
     * Each map links a dialog row to the value it stands for; all three are rebuilt on every show
     * and read by the getters.
     */
    private Map<ListChoiceRawData, MessageState> flagListData;
    private Map<ListChoiceRawData, String> typeListData;
    private Map<ListChoiceRawData, String> stateListData;

    /**
     * If setActiveFlags is never called, the set stays empty, so every flag row and the all row
     * open unchecked.
     */
    private Set<MessageState> activeFlags = new HashSet<>();
    private HashMap<String, Boolean> activeTypes = new HashMap<>();
    private HashMap<String, Boolean> activeStates = new HashMap<>();
    
    protected void initialize()
    {
        initLabelsByFlagname();
        initIconsByFlagname();
    }

    private void initIconsByFlagname()
    {
        iconsByFlagname.put(MessageState.GRAY, R.drawable.ic_ch_vector_flag_icon);
        iconsByFlagname.put(MessageState.YELLOW, R.drawable.ic_ch_vector_flag_icon_yellow);
        iconsByFlagname.put(MessageState.GREEN, R.drawable.ic_ch_vector_flag_icon_green);
        iconsByFlagname.put(MessageState.RED, R.drawable.ic_ch_vector_flag_icon_red);
        iconsByFlagname.put(MessageState.BLUE, R.drawable.ic_ch_vector_flag_icon_blue);
    }

    private void initLabelsByFlagname()
    {
        labelsByFlagname.put(MessageState.GRAY, R.string.none);
        labelsByFlagname.put(MessageState.YELLOW, R.string.yellow);
        labelsByFlagname.put(MessageState.GREEN, R.string.green);
        labelsByFlagname.put(MessageState.RED, R.string.red);
        labelsByFlagname.put(MessageState.BLUE, R.string.blue);
    }

    public void addOnOkListener(EventListener listener)
    {
        eventDispatcher.addListener(EVENT_OK, listener);
    }
    public void addCancelListener(EventListener listener)
    {
        eventDispatcher.addListener(EVENT_CANCEL, listener);
    }
    public void addResetListener(EventListener listener)
    {
        eventDispatcher.addListener(EVENT_RESET, listener);
    }

    public void setActiveFlags(Collection<MessageState> activeFlags) {
        // An empty collection means no flag restriction and is widened to all MessageState values;
        // passing only RED keeps just RED active.
        Collection<MessageState> flags = activeFlags.isEmpty() ? Arrays.asList(MessageState.values()) : activeFlags;
        this.activeFlags = new HashSet<>(flags);
    }

    public void setActiveType(HashMap<String, Boolean> activeTypes) {
        // The map is stored by reference, so getTypes later writes the user's choices into the
        // caller's own map.
        this.activeTypes = activeTypes;
    }

    public void setActiveStates(HashMap<String, Boolean> state) {
        // Stored by reference like the types map, so getStates updates the caller's map in place.
        this.activeStates = state;
    }

    public void show(AppCompatActivity context)
    {
        initFilterDialog();
        mDialog.show(context.getSupportFragmentManager(), "FilterDialog");
    }

    private Map<ListChoiceRawData, MessageState> getFlagListData() {
        Map<ListChoiceRawData, MessageState> flagListData = new LinkedHashMap<>(10);

        boolean allFlagsAreActive = true;
        // The flags are walked in a fixed order, so the rows appear as GRAY, YELLOW, GREEN, RED,
        // BLUE; allFlagsAreActive stays true only if all five are in activeFlags.
        for (MessageState flag: Arrays.asList(MessageState.GRAY, MessageState.YELLOW, MessageState.GREEN, MessageState.RED, MessageState.BLUE))
        {
            boolean active = activeFlags.contains(flag);
            ListChoiceRawData listItem = new ListChoiceRawData(labelsByFlagname.get(flag), iconsByFlagname.get(flag), active);
            allFlagsAreActive = allFlagsAreActive && active;
            flagListData.put(listItem, flag);
        }

        // The all row maps to null, which is how getFlags skips it; with activeFlags holding only
        // GRAY and RED it opens unchecked, and only when all five are active does it open checked.
        ListChoiceRawData all = new ListChoiceRawData(R.string.all, R.drawable.ic_flag_all, allFlagsAreActive);
        flagListData.put(all, null);

        return flagListData;
    }

    private Map<ListChoiceRawData, String> getTypeListData() {
        Map<ListChoiceRawData, String> typeListData = new LinkedHashMap<>(10);


        // Each row's starting state is looked up by the type's enum name; a type missing from
        // activeTypes yields null.
        typeListData.put(new ListChoiceRawData(
                R.string.phone_call,
                R.drawable.ic_ch_phone,
                activeTypes.get(DocumentType.GESPRAECH.name())), DocumentType.GESPRAECH.name());
        typeListData.put(new ListChoiceRawData(
                R.string.fax,
                R.drawable.ic_ch_fax,
                activeTypes.get(DocumentType.FAX.name())), DocumentType.FAX.name());
        typeListData.put(new ListChoiceRawData(
                R.string.voice,
                R.drawable.ic_ch_voice,
                activeTypes.get(DocumentType.VOICE.name())), DocumentType.VOICE.name());
        typeListData.put(new ListChoiceRawData(
                R.string.chatnote,
                R.drawable.ic_ch_chatnote,
                activeTypes.get(DocumentType.CHATNOTE.name())), DocumentType.CHATNOTE.name());

        return typeListData;
    }

    private Map<ListChoiceRawData, String> getStateListData() {
        Map<ListChoiceRawData, String> stateListData = new LinkedHashMap<>(10);
        // The same names are the keys read from activeStates here and written back by getStates.
        String[] stateNames = new String[] {"unread", "urgent", "appointment"};

        stateListData.put(new ListChoiceRawData(
                R.string.unread,
                R.drawable.ic_ch_mail,
                activeStates.get(stateNames[0])), stateNames[0]);
        stateListData.put(new ListChoiceRawData(
                R.string.urgent,
                R.drawable.ic_ch_vector_notice_urgent_icon,
                activeStates.get(stateNames[1])), stateNames[1]);
        stateListData.put(new ListChoiceRawData(
                R.string.appointment,
                R.drawable.ic_ch_calendar,
                activeStates.get(stateNames[2])), stateNames[2]);

        return stateListData;
    }

    private void initFilterDialog()
    {
        flagListData = getFlagListData();
        typeListData = getTypeListData();
        stateListData = getStateListData();
        // Rows are laid out types first, then states, then flags: with 4 type rows, 3 state rows
        // and 6 flag rows, the flag rows take indices 7 to 12 of the 13-entry array.
        ListChoiceRawData[] flagData = flagListData.keySet().toArray(new ListChoiceRawData[flagListData.size()]);
        ListChoiceRawData[] typeData = typeListData.keySet().toArray(new ListChoiceRawData[typeListData.size()]);
        ListChoiceRawData[] stateData = stateListData.keySet().toArray(new ListChoiceRawData[stateListData.size()]);
        ListChoiceRawData[] data = new ListChoiceRawData[flagData.length + typeData.length + stateData.length];

        System.arraycopy(typeData, 0, data, 0, typeData.length);
        System.arraycopy(stateData, 0, data, typeData.length, stateData.length);
        System.arraycopy(flagData, 0, data, typeData.length + stateData.length, flagData.length);

        // A new dialog is made on every show, so listeners from an earlier dialog do not carry
        // over.
        mDialog = new MessageEntryFilterDialog();

        mDialog.setData(data);
        
        mDialog.addListener("DIALOG_RESULT", event ->
        {
            // The result payload is cast to Boolean and passed on to EVENT_OK listeners; mDialog
            // is kept here, so isActive still reports true.
            boolean filterAppliedActually = (Boolean) event.getData();
            eventDispatcher.dispatchEvent(EVENT_OK, Boolean.valueOf(filterAppliedActually));
        });

        mDialog.addListener("DIALOG_CANCELED", event ->
        {
            eventDispatcher.dispatchEvent(EVENT_CANCEL);
            // Cancel and reset clear mDialog, which makes isActive return false afterwards.
            mDialog = null;
        });

        mDialog.addListener("DIALOG_RESET", event ->
        {
            eventDispatcher.dispatchEvent(EVENT_RESET);
            mDialog = null;
        });

    }

    public HashMap<String, Boolean> getStates() {
        // Copies each state row's current value into activeStates under its name and returns that
        // map; show must have run first, or stateListData is still null.
        for(Map.Entry<ListChoiceRawData, String> state: stateListData.entrySet()) {
            ListChoiceRawData raw = state.getKey();
            activeStates.put(state.getValue(), (Boolean) raw.value);
        }
        return activeStates;
    }

    public HashMap<String, Boolean> getTypes() {
        // Copies each type row's current value into activeTypes under its enum name and returns
        // that map; it also needs show to have run first.
        for(Map.Entry<ListChoiceRawData, String> type: typeListData.entrySet()) {
            ListChoiceRawData raw = type.getKey();
            activeTypes.put(type.getValue(), (Boolean) raw.value);
        }
        return activeTypes;
    }

    public Collection<MessageState> getFlags() {
        List<MessageState> flags = new LinkedList<>();
        // Only rows with a non-null flag and a value of TRUE are kept, so the all row never
        // appears and unchecked rows are left out.
        for (Map.Entry<ListChoiceRawData, MessageState> listData: flagListData.entrySet())
        {
            MessageState data = listData.getValue();
            if (data != null && Boolean.TRUE.equals(listData.getKey().value))
                flags.add(data);
        }
        return flags;
    }

    public boolean isActive()
    {
        return mDialog != null;
    }
}
