package de.miverix.android.login.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

import de.miverix.android.common.db.DatabaseBean;

/**
 * An account of the legacy SQLite store (table tblUser, see UserAccountTable and UserAccountDAO).
 * Passed between screens as a Parcelable extra.
 */
public class UserAccount implements DatabaseBean, Parcelable {

    private int id;
    private boolean active;
    private Date createdDate = new Date();
    private Date lastActiveDate = new Date();
    private String username;
    private String password;
    private String ticket;
    private String avatarPath;
    private boolean mainAccount;
    private long startTimestamp;
    private boolean defaultAccount;
    private int customerId;

    public UserAccount() {
    }

    public UserAccount(String username, String password, String ticket, boolean active) {
        this.username = username;
        this.password = password;
        this.ticket = ticket;
        this.active = active;
    }

    protected UserAccount(Parcel in) {
        id = in.readInt();
        active = in.readByte() != 0;
        createdDate = new Date(in.readLong());
        lastActiveDate = new Date(in.readLong());
        username = in.readString();
        password = in.readString();
        ticket = in.readString();
        avatarPath = in.readString();
        mainAccount = in.readByte() != 0;
        startTimestamp = in.readLong();
        defaultAccount = in.readByte() != 0;
        customerId = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeByte((byte) (active ? 1 : 0));
        dest.writeLong(createdDate.getTime());
        dest.writeLong(lastActiveDate.getTime());
        dest.writeString(username);
        dest.writeString(password);
        dest.writeString(ticket);
        dest.writeString(avatarPath);
        dest.writeByte((byte) (mainAccount ? 1 : 0));
        dest.writeLong(startTimestamp);
        dest.writeByte((byte) (defaultAccount ? 1 : 0));
        dest.writeInt(customerId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<UserAccount> CREATOR = new Creator<UserAccount>() {
        @Override
        public UserAccount createFromParcel(Parcel in) {
            return new UserAccount(in);
        }

        @Override
        public UserAccount[] newArray(int size) {
            return new UserAccount[size];
        }
    };

    @Override
    public int getId() {
        return id;
    }

    @Override
    public void setId(int id) {
        this.id = id;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public Date getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(Date createdDate) {
        this.createdDate = createdDate;
    }

    public Date getLastActiveDate() {
        return lastActiveDate;
    }

    public void setLastActiveDate(Date lastActiveDate) {
        this.lastActiveDate = lastActiveDate;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getTicket() {
        return ticket;
    }

    public void setTicket(String ticket) {
        this.ticket = ticket;
    }

    public String getAvatarPath() {
        return avatarPath;
    }

    public void setAvatarPath(String avatarPath) {
        this.avatarPath = avatarPath;
    }

    public boolean isMainAccount() {
        return mainAccount;
    }

    public void setMainAccount(boolean mainAccount) {
        this.mainAccount = mainAccount;
    }

    public long getStartTimestamp() {
        return startTimestamp;
    }

    public void setStartTimestamp(long startTimestamp) {
        this.startTimestamp = startTimestamp;
    }

    public boolean isDefaultAccount() {
        return defaultAccount;
    }

    public void setDefaultAccount(boolean defaultAccount) {
        this.defaultAccount = defaultAccount;
    }

    public int getCustomerId() {
        return customerId;
    }

    public void setCustomerId(int customerId) {
        this.customerId = customerId;
    }
}
