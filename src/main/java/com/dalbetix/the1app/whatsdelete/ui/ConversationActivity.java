/*
 * Shows the stored messages of one contact, whose name arrives in the "_user_name_" extra set by
 * start. onCreate sets the layout and calls initUi, which binds views, creates the presenter and
 * asks it to load that contact's messages. The messages come back through showMessages into
 * ConversationAdapter. Pull-to-refresh, and the static needsRefresh flag checked in onResume,
 * reload the same list.
 */
package com.dalbetix.the1app.whatsdelete.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import io.reactivex.disposables.CompositeDisposable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.dalbetix.the1app.R;
import com.dalbetix.the1app.utils.AdUtils;
import com.dalbetix.the1app.utils.IntentUtils;
import com.dalbetix.the1app.whatsdelete.RecyclerItemClickListener;
import com.dalbetix.the1app.whatsdelete.database.ChatMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * <CODE>Activity</CODE> to display chat messages.
 */
public class ConversationActivity extends AppCompatActivity implements ChatView {

    /**
     * Static, so it is shared by all instances; setting it makes the next onResume reload the
     * messages, after which it is cleared.
     */
    public static boolean needsRefresh = false;

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;

    public ConversationAdapter adapter;
    private Toolbar toolbar;
    private ChatPresenter presenter;
    public String userName;
    public boolean pendingReply = false;

    /**
     * Read from the PARAM_FROM_NOTI extra; it changes what back navigation does.
     */
    public boolean fromNotification = false;

    public ConversationActivity() {
        new CompositeDisposable();
        new ArrayList<>();
    }

    public static void start(Activity activity,String userName) {
        Intent intent = new Intent(activity, ConversationActivity.class);
        intent.putExtra("_user_name_", userName);
        activity.startActivityForResult(intent, 199);
    }

    private void sendReply(){

        // Checks for the messenger package first; without it only a toast is shown.
        boolean found = IntentUtils.isPackageInstalled(this,"com.whatsapp");

        Log.d("ConversationActivity","Test onReply..."+found+"   "+userName);

        if (!found)
        {
            Toast.makeText(this,"Please install whatsapp",Toast.LENGTH_LONG).show();
        }else if(this.userName.startsWith("+")) {
            String url = "https://api.whatsapp.com/send?phone=" + userName;
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(url));
            startActivity(i);

        }else{
            IntentUtils.openWhatsApp(this);
        }

    }

    public void setupToolbar(String contact) {
        this.toolbar = this.findViewById(R.id.toolbar);

        this.toolbar.setTitle(contact);
        this.setSupportActionBar(this.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // The up arrow goes through onBackPressed, so it follows the same notification rule as the
        // back key.
        this.toolbar.setNavigationOnClickListener(v -> onBackPressed());
    }

    public void initUi() {
        // Binding needs the content view, so this runs after setContentView in onCreate.
        ButterKnife.bind(this);

        Intent i = getIntent();
        if (i != null && i.getExtras() != null) {
            userName = i.getExtras().getString("_user_name_");
            fromNotification = i.getExtras().getBoolean("PARAM_FROM_NOTI",false);

            // Without a name extra, the presenter and adapter are never created.
            if (userName != null) {

                presenter = new ChatPresenterImpl(this);
                presenter.attachContext(this);
                presenter.loadMessages(userName);
                setupToolbar(userName);
                mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
                adapter = new ConversationAdapter(userName);
                mRecyclerView.setAdapter(adapter);
            }
        }


        mRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this, mRecyclerView, new RecyclerItemClickListener.OnItemClickListener() {

            @Override
            public void onItemLongClick(View view, int position) {
            }

            @Override
            public void onItemClick(View view, int position) {

                if (pendingReply) {
                }

            }

        }));

        new Gson();
        // Reloads for the userName read above; showMessages stops the spinner.
        refreshLayout.setOnRefreshListener(() -> presenter.loadMessages(userName));
    }


    @Override
    public void onBackPressed() {
        // When opened from a notification, back goes to WhatsDeletedActivity and closes this
        // screen instead of the default behaviour.
        if (fromNotification) {
            IntentUtils.openActivity(this, WhatsDeletedActivity.class);
            finish();
        }else{
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_conversation);

        FirebaseAnalytics.getInstance(this);
        this.initUi();
        AdUtils.loadAdFromView(this, findViewById(android.R.id.content));
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloads only when flagged, and clears the flag so each request causes one reload.
        if(needsRefresh) {
            presenter.attachContext(this);
            presenter.loadMessages(userName);
            needsRefresh = false;
        }
    }

    @OnClick
    public void onReplyClick() {
        sendReply();
    }

    @Override
    public void showMessages(List<ChatMessage> items) {
        refreshLayout.setRefreshing(false);
        adapter.setItems(items);
        // Scrolls to the last item, which is position 4 when there are 5 messages.
        mRecyclerView.scrollToPosition(items.size() - 1);
    }
}
