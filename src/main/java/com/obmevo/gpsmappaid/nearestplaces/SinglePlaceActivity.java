/*
 * Shows one place's name, address and phone from the intent extras NAME, ADDRESS, PHONE, SRC_LAT
 * and SRC_LNG, with buttons to call, map, share, text by SMS or close. Each button handler plays a
 * shake animation through animateThenRun and does its work only in onAnimationEnd. buildPlaceText
 * composes the text shared by the map, share and SMS actions. Every handler reads
 * getIntent().getExtras() and assumes it is non-null.
 */
package com.obmevo.gpsmappaid.nearestplaces;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.obmevo.gpsmappaid.AppMainActivity;
import com.obmevo.gpsmappaid.MapsActivity;
import com.obmevo.gpsmappaid.R;
import com.quanotra.basemodule.data.AppStore;
import com.quanotra.basemodule.utils.DialogUtils;
import com.quanotra.permissions.PermissionEnum;

public class SinglePlaceActivity extends AppMainActivity {

    private double placeLatitude;
    private double placeLongitude;

    /**
     * Each label is followed directly by its value, with blank lines between entries, and then a
     * maps query URL ending in q=lat,lng. For example, SRC_LAT 12.5 and SRC_LNG 77.25 end the text
     * in q=12.5,77.25. A missing string extra is appended as "null" and a missing double as 0.0.
     */
    private String buildPlaceText() {
        Bundle b = getIntent().getExtras();

        String nameLabel = (String) getResources().getText(R.string.name);
        String addressLabel = (String) getResources().getText(R.string.address);
        String phoneLabel = (String) getResources().getText(R.string.phone_no);
        String latLabel = (String) getResources().getText(R.string.latitude);
        String longLabel = (String) getResources().getText(R.string.longitude);

        StringBuilder text = new StringBuilder();
        text.append(nameLabel);
        text.append(b.getString("NAME"));
        text.append("\n\n");
        text.append(addressLabel);
        text.append(b.getString("ADDRESS"));
        text.append("\n\n");
        text.append(phoneLabel);
        text.append(b.getString("PHONE"));
        text.append("\n");
        text.append("\nhttp://maps.google.com/maps?q=");
        text.append(b.getDouble("SRC_LAT"));
        text.append(",");
        text.append(b.getDouble("SRC_LNG"));
        return text.toString();
    }

    /**
     * The listener's onAnimationEnd carries the action, so the action starts only after the shake
     * finishes. Its other two callbacks are empty in every caller.
     */
    public void animateThenRun(View v, AnimationListener action) {
        final Animation animShake = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake);
        animShake.setAnimationListener(action);
        v.startAnimation(animShake);
    }

    public void call(View v) {
        animateThenRun(v, new AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                Bundle b =getIntent().getExtras();
                String phone = b.getString("PHONE");
                // An empty phone or the literal "Not present" counts as no number, as does null.
                if(phone != null && !phone.equals("") && !phone.equals("Not present")) {
                    Intent callIntent = new Intent(Intent.ACTION_CALL);
                    callIntent.setData(Uri.parse("tel:"+phone));
                	PermissionEnum[] permissions = new PermissionEnum[]{PermissionEnum.CALL_PHONE};
                    // A false result from checkPermissions ends the handler without placing the
                    // call.
                    if (!checkPermissions(permissions)) {
                        return;
                    }
                    startActivity(callIntent);
                }else{
                    DialogUtils.showResourceMessage(SinglePlaceActivity.this,  R.string.no_number_found);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) { }

            @Override
            public void onAnimationStart(Animation animation) { }
            
        });
    }
    
    public void cancel(View v) {
        animateThenRun(v, new AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                // Closing waits for the shake to finish, like the other buttons.
                finish();
            }

            @Override
            public void onAnimationRepeat(Animation animation) { }

            @Override
            public void onAnimationStart(Animation animation) { }
            
        });
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only delegates to the base class; this screen does no result handling of its own.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, so the base setup sees interstitials disabled.
        interstitialEnabled = false;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_place);
        // Stores false under "APP_OPEN_" plus this activity's local class name.
        AppStore.putBoolean(this, "APP_OPEN_" + getLocalClassName(), false);

        TextView tvName = findViewById(R.id.name);
        TextView tvAddress = findViewById(R.id.address);
        TextView tvPh = findViewById(R.id.phone);

        Bundle b = getIntent().getExtras();
        placeLatitude = b.getDouble("SRC_LAT");
        placeLongitude = b.getDouble("SRC_LNG");

        tvName.setText(b.getString("NAME"));
        tvAddress.setText(b.getString("ADDRESS"));
        String firstLine = "<b>" + getText(R.string.phone_no) + "</b> ";
        String secondLine = b.getString("PHONE");
        // The phone value is joined into the HTML unescaped, so characters such as < are read as
        // markup. A null phone shows as "null".
        String labelHtml = firstLine + secondLine;
        Spanned mSpannedText;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            mSpannedText = Html.fromHtml(labelHtml, Html.FROM_HTML_MODE_LEGACY);
        } else {
            mSpannedText = Html.fromHtml(labelHtml);
        }

        tvPh.setText(mSpannedText);

        // A NullPointerException from either lookup is caught, so onCreate goes on to attach the
        // banner.
        try {
            findSuperViewById(R.id.admobNativeAd).setVisibility(View.VISIBLE);
        } catch (NullPointerException e) {
        }

        try {
            findSuperViewById(R.id.native_ad_container).setVisibility(View.GONE);
        } catch (NullPointerException e) {
        }

        // The banner goes into the same frame that was just made visible.
        attachBannerTo((FrameLayout) findSuperViewById(R.id.admobNativeAd));
    }

    public void onMap(View v) {
        animateThenRun(v, new AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                // When both coordinates are 0, the map opens only if
                // isLocationMissingOrNotify(true) returns true.
                if (latitude == 0D && longitude == 0D) {
                    if (!isLocationMissingOrNotify(true)) {
                        return;
                    }
                }
                Intent intent = new Intent(SinglePlaceActivity.this, MapsActivity.class);
                intent.putExtra("SEARCH_KEY", "LATITUDE");
                // The device position is the route source and the place is the destination. The
                // destination keys include the angle brackets literally, so the reader must use
                // the same strings.
                intent.putExtra("SRC_LAT", latitude);
                intent.putExtra("SRC_LNG", longitude);
                intent.putExtra("<<DEST_LATITUDE>>", placeLatitude);
                intent.putExtra("<<DEST_LONGITUDE>>", placeLongitude);
                intent.putExtra("ADDRESS", buildPlaceText());
                startActivity(intent);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationStart(Animation animation) {
            }
        });
    }

    @Override
    public void share(View v) {
        animateThenRun(v, new AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);

                sharingIntent.setType("text/plain");
                Bundle extras = getIntent().getExtras();
                String shareBody = buildPlaceText();
                String name = extras.getString("NAME");
                // The subject is the place name followed by " details", so a missing NAME gives
                // "null details".
                sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, name + " details");
                sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
                startActivity(Intent.createChooser(sharingIntent, getString(R.string.share_msg_subject)));
            }

            @Override
            public void onAnimationRepeat(Animation animation) { }

            @Override
            public void onAnimationStart(Animation animation) { }
            
        });
    }

    public void sms(View v) {
        animateThenRun(v, new AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                try {
                    Intent smsIntent = new Intent(Intent.ACTION_VIEW);
                    // The SMS intent is resolved by MIME type. A RuntimeException, including
                    // ActivityNotFoundException when no app handles it, is shown as a message.
                    smsIntent.setType("vnd.android-dir/mms-sms");
                    smsIntent.putExtra("sms_body", buildPlaceText());
                    startActivity(smsIntent);
                } catch (RuntimeException ex) {
                    DialogUtils.showMessage(SinglePlaceActivity.this, ex.getLocalizedMessage());
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) { }

            @Override
            public void onAnimationStart(Animation animation) { }
            
        });
    }
}
