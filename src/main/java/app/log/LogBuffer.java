/*
 * Keeps recent log entries in one static list shared across the process.
 */
package app.log;

import com.quanotra.basemodule.log.db.LogPojo;

import java.util.LinkedList;

public class LogBuffer {
    private static LinkedList<LogPojo> logs = new LinkedList<>();

    public static LinkedList<LogPojo> getLogs() {
        return logs;
    }

    public static final void addLog(LogPojo pojo) {
        // At 100 entries the 50 oldest are dropped before adding, so the list peaks at 100 and
        // falls back to 51.
        if (logs.size() >= 100) {
            // drop the 50 oldest entries
            for (int i = 0; i < 50; i++) {
                logs.remove(0);
            }
        }
        logs.add(pojo);
    }
}
