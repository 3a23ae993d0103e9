package com.dalbetix.the1app.whatsdelete;

import android.content.Context;
import android.util.Log;

import com.dalbetix.the1app.whatsdelete.callback.ChatListCallback;
import com.dalbetix.the1app.whatsdelete.callback.ClearableCallback;
import com.dalbetix.the1app.whatsdelete.database.ChatRoom;
import com.dalbetix.the1app.whatsdelete.repository.ChatRepository;

import f.a.l;

import java.util.List;

/**
 * Sends chat lists from ChatRepository to the view. attachContext must run before clear, because
 * both use context.
 */
public class ChatListPresenterImpl implements ClearableCallback {


    public final ChatListCallback view;


    public f.a.p.a disposables = new f.a.p.a();


    private Context context;

    public ChatListPresenterImpl(ChatListCallback view) {
        this.view = view;
    }

    /**
     * Requires context to be set, which attachContext does first. Each call adds another
     * subscription to disposables.
     */
    private void loadChats() {
        ChatRepository.getInstance(context)
                .observeChats()
                .b(f.a.t.a.a())
                .a(f.a.o.b.a.a())
                .a(new l<List<ChatRoom>>() {
                    @Override
                    public void a() {
                    }

                    @Override
                    public void a(Throwable e) {
                        // Errors are only logged. The view gets no callback and keeps whatever
                        // list it had.
                        Log.e("OnError", "" + e);
                    }

                    @Override
                    public void a(f.a.p.b_2 d) {
                        disposables.c(d);
                    }

                    @Override
                    public void a(List<ChatRoom> chats) {
                        // Each emitted list is handed to the view whole, not as a difference.
                        view.onChatsLoaded(chats);
                    }
                });
    }


    @Override
    public void attachContext(Context context) {
        this.context = context;
        loadChats();
       }

    @Override
    public void clear() {
         // The repository is closed before disposables are handled.
         ChatRepository.getInstance(context).close();
         if (disposables != null && !disposables.i()) {
            disposables.f();
        }
    }
}
