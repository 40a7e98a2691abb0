package de.miverix.android.services.push;

import java.util.ArrayList;
import java.util.List;

/**
 * One running notification of a user: its id, the request code of its intents, how many messages
 * it stands for and their titles. Stored as JSON in the "NOTIFICATION" preferences.
 */
public class NotificationBean {

    private int id;
    private String userName;
    private int requestCode;
    private String component;
    private int count;
    private List<String> messages = new ArrayList<>();

    public NotificationBean(final int id, final String userName, final int requestCode, final String component) {
        this.id = id;
        this.userName = userName;
        this.requestCode = requestCode;
        this.component = component;
    }

    public int getId() {
        return id;
    }

    public String getUserName() {
        return userName;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public String getComponent() {
        return component;
    }

    public int getCount() {
        return count;
    }

    public void incCount() {
        count++;
    }

    public void addMessage(final String message) {
        if (messages == null) {
            messages = new ArrayList<>();
        }
        messages.add(message);
    }

    public List<String> getMessages() {
        return messages;
    }

    public void clear() {
        count = 0;
        if (messages != null) {
            messages.clear();
        }
    }
}
