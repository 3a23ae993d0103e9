/*
 * Hosts a tabbed screen in a ViewPager, where positions 0, 1 and 2 are the messages, media and
 * status tabs, and keeps the notification-listener services running. Each onResume checks the
 * secure enabled_notification_listeners setting for WhatsAppChatService. If it is listed, it
 * starts WhatsAppChatService and MediaDetectorService and bumps the LaunchCounter; otherwise it
 * shows a dialog leading to the system notification-access screen. Tab changes update the title
 * and currentTab and log an analytics event, and Back returns to the first tab before finishing.
 */
package com.dalbetix.the1app.whatsdelete.ui;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import io.reactivex.disposables.CompositeDisposable;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.dalbetix.the1app.R;
import com.dalbetix.the1app.base.InAppUpdateActivity;
import com.dalbetix.the1app.utils.DialogHelper;
import com.dalbetix.the1app.utils.IntentUtils;
import com.dalbetix.the1app.whatsdelete.service.LaunchCounter;
import com.dalbetix.the1app.whatsdelete.service.MediaDetectorService;
import com.dalbetix.the1app.whatsdelete.service.WhatsAppChatService;

public class WhatsDeletedActivity extends InAppUpdateActivity {

    /**
     * Read from resources by ButterKnife.bind in initUi and passed to ChatPagerAdapter as the tab
     * titles.
     */
    @BindArray(R.array.tabTitles)
    String[] mFragmentTitles;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;


    @BindView(R.id.whatsAppBtn)
    FloatingActionButton whatsAppBtn;

    private Toolbar toolbar;
    /**
     * Created in initUi; read and incremented in onResume.
     */
    public LaunchCounter launchCounter;
    FirebaseAnalytics analytics;
    public ChatPagerAdapter tabsAdapter;
    /**
     * Name of the last tab chosen in onPageSelected, also used as the analytics event name.
     */
    public String currentTab;
    /**
     * Holds the count read before the increment in onResume.
     */
    int launchCount = 0;

    public WhatsDeletedActivity() {
        new CompositeDisposable();
    }

    /**
     * Allow opens the settings screen and then dismisses; Cancel only dismisses. Since onResume
     * calls this whenever access is missing, the dialog comes back on each return to the screen
     * until access is granted.
     */
    private void showPermissionDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(WhatsDeletedActivity.this);
        View view = getLayoutInflater().inflate(R.layout.layout_permission, null);
        builder.setView(view);
        final AlertDialog dialog = builder.create();

        TextView tvAllow = view.findViewById(R.id.tvAllow);
        TextView tvCancel = view.findViewById(R.id.tvCancel);

        tvAllow.setOnClickListener(v -> {
            openNotificationListenerSettings();
            dialog.dismiss();
        });

        tvCancel.setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }
    /**
     * Opens the system notification-access list with request code 100; when the user comes back,
     * onResume checks isNotificationListenerEnabled again.
     */
    public void openNotificationListenerSettings() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            startActivityForResult(new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS"), 100);
        } else {
            startActivityForResult(new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS), 100);
        }
    }

    /**
     * Binding comes first because the pager adapter needs mFragmentTitles and the bound pager and
     * tab views.
     */
    public void initUi() {
        ButterKnife.bind(this);
        launchCounter = new LaunchCounter(this);
        setupToolbar();

        analytics = FirebaseAnalytics.getInstance(this);


        tabsAdapter = new ChatPagerAdapter(getSupportFragmentManager(), mFragmentTitles);
        // With tabsAdapter.getCount() equal to 3 the limit is 2; values of 1 or less give 1.
        viewPager.setOffscreenPageLimit(tabsAdapter.getCount() > 1 ? tabsAdapter.getCount() - 1 : 1);
        viewPager.setAdapter(tabsAdapter);

        tabLayout.setupWithViewPager(viewPager);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            // Position 0, 1 or 2 sets the tab name and title; any other position keeps the
            // previous currentTab and still logs under it.
            @Override
            public void onPageSelected(int position) {
                System.out.println("WhatsDeletedActivity.onPageSelected" + position);
                Bundle bundle = new Bundle();
                bundle.putInt("dashboard_select_tab", position);
                if (position == 0) {
                    currentTab = "MessagesTab";
                    setTitle("WhatsApp Message");
                } else if (position == 1) {
                    currentTab = "AttachmentTab";
                    setTitle("WhatsApp Media");
                } else if (position == 2) {
                    currentTab = "StatusTab";
                    setTitle("The1App");
                }
                analytics.logEvent(currentTab, bundle);
            }
        });

        // A launch extra isMedia set to true opens tab 1, the media tab, directly.
        if (getIntent().getExtras() != null && getIntent().getExtras().getBoolean("isMedia")) {
            viewPager.setCurrentItem(1);
        }
    }

    @Override
    public void onBackPressed() {
        // Back from any tab but the first goes to tab 0; only from tab 0 does it finish. The null
        // check covers a Back press before binding.
        if (viewPager != null && viewPager.getCurrentItem() != 0) {
            viewPager.setCurrentItem(0);
        } else {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_whats_deleted);
        initUi();

        whatsAppBtn.setOnClickListener(view -> IntentUtils.openWhatsApp(WhatsDeletedActivity.this));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 100 matches openNotificationListenerSettings. A grant starts both services;
        // otherwise, on Marshmallow and later when a rationale should be shown, a dialog leads
        // back to the settings screen.
        if (requestCode == 100 && permissions.length > 0) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startService(new Intent(this, WhatsAppChatService.class));
                startService(new Intent(this, MediaDetectorService.class));
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && shouldShowRequestPermissionRationale("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS")) {
                DialogHelper.showAlertDialog(this, getString(R.string.notification_permission), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        openNotificationListenerSettings();
                    }
                });
            }
        }
    }


    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, so with access granted a stored count of 4 becomes 5 each time the
        // screen resumes; it counts resumes, not cold starts.
        if (isNotificationListenerEnabled()) {
            startService(new Intent(this, WhatsAppChatService.class));
            startService(new Intent(this, MediaDetectorService.class));

            // Count launches once notification access is granted
            launchCount = launchCounter.getLaunchCount();
            launchCounter.setLaunchCount(launchCount + 1);

        } else {
            showPermissionDialog();
        }
    }


    public boolean isNotificationListenerEnabled() {
        ComponentName componentName = new ComponentName(this, WhatsAppChatService.class);
        String enabledListeners = Settings.Secure.getString(getContentResolver(), "enabled_notification_listeners");

        // The setting lists enabled listener components as flattened names separated by colons,
        // and a substring match finds WhatsAppChatService; a null setting gives false.
        return enabledListeners != null && enabledListeners.contains(componentName.flattenToString());
    }


    public void setupToolbar() {
        toolbar = findViewById(R.id.toolbar);
        // The fixed title is set before setSupportActionBar; later setTitle calls from
        // onPageSelected replace it as tabs change.
        toolbar.setTitle("WhatsRemoved");
        setSupportActionBar(toolbar);
    }


}
