/*
 * Application class for the app, adding nothing to MyApplication.
 */
package com.obmevo.gpsmappaid;

import com.quanotra.basemodule.MyApplication;

public class GPSMapApplication extends MyApplication {
}
