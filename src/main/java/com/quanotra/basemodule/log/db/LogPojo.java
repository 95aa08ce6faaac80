/*
 * Holds one log entry (a title, a message and an error flag) as a Room entity keyed by id and as a
 * Serializable object. Its getters feed the log list and the crash report.
 */
package com.quanotra.basemodule.log.db;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;

@Entity
public class LogPojo implements Serializable {
    @PrimaryKey
    private int id;
    private String logTitle;
    private String logMsg;
    /**
     * Chooses the "E/" or "D/" prefix in toString and the row icon in the log list.
     */
    private boolean error;

    public LogPojo(String logTitle, String logMsg, boolean error) {
        this.logTitle = logTitle;
        this.logMsg = logMsg;
        this.error = error;
    }

    public int getId() {
        return this.id;
    }

    public String getLogMsg() {
        return this.logMsg;
    }

    public String getLogTitle() {
        return this.logTitle;
    }

    public boolean isError() {
        return this.error;
    }

    public void setError(boolean error) {
        this.error = error;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLogMsg(String logMsg) {
        this.logMsg = logMsg;
    }

    public void setLogTitle(String logTitle) {
        this.logTitle = logTitle;
    }

    /**
     * One line of the crash report: "E/" or "D/", the title, then the message.
     */
    @Override
    public String toString() {
        return (this.error ? "E/" : "D/") + this.logTitle + ": " + this.logMsg;
    }
}
