// Stand-in for Urban Airship's MessageCenterFragment (com.urbanairship.messagecenter.MessageCenterFragment),
// written from its caller NotificationCenterFragment.kt (newInstance(null), used as a child Fragment).
// A plain list of the inbox (MessageCenter.shared().getInbox()): unread titles start with a dot;
// tapping a message marks it read and shows its text. The list follows inbox changes.
package com.urbanairship.messagecenter;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the inbox titles, prefixing unread ones with a bullet, and refreshes the list on inbox
 * updates only between onStart and onStop. A tapped message is marked read and its body text is
 * shown in a plain AlertDialog, whereas the library's fragment opens messages in its own message
 * view.
 */
public class MessageCenterFragment extends Fragment {

    private static final String ARG_MESSAGE_ID = "messageId";

    private final List<Message> shown = new ArrayList<>();
    private final InboxListener inboxListener = this::refresh;
    private ArrayAdapter<String> adapter;
    private TextView emptyView;

    /** {@code messageId}: a message to open at once, or null for the list only. */
    public static MessageCenterFragment newInstance(String messageId) {
        MessageCenterFragment fragment = new MessageCenterFragment();
        Bundle args = new Bundle();
        args.putString(ARG_MESSAGE_ID, messageId);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        ViewGroup root = new android.widget.FrameLayout(requireContext());
        ListView list = new ListView(requireContext());
        emptyView = new TextView(requireContext());
        emptyView.setText("No messages");
        emptyView.setPadding(32, 32, 32, 32);
        adapter = new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, new ArrayList<>());
        list.setAdapter(adapter);
        list.setEmptyView(emptyView);
        list.setOnItemClickListener((parent, view, position, id) -> open(shown.get(position).getMessageId()));
        root.addView(list);
        root.addView(emptyView);
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        refresh();
        String messageId = getArguments() == null ? null : getArguments().getString(ARG_MESSAGE_ID);
        if (messageId != null && savedInstanceState == null) {
            open(messageId);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        MessageCenter.shared().getInbox().addListener(inboxListener);
        refresh();
    }

    @Override
    public void onStop() {
        MessageCenter.shared().getInbox().removeListener(inboxListener);
        super.onStop();
    }

    private void refresh() {
        if (adapter == null) {
            return;
        }
        shown.clear();
        shown.addAll(MessageCenter.shared().getInbox().getMessages());
        List<String> titles = new ArrayList<>();
        for (Message message : shown) {
            titles.add((message.isRead() ? "" : "\u2022 ") + message.getTitle());
        }
        adapter.clear();
        adapter.addAll(titles);
    }

    private void open(String messageId) {
        Inbox inbox = MessageCenter.shared().getInbox();
        Message message = inbox.getMessage(messageId);
        if (message == null || getContext() == null) {
            return;
        }
        inbox.markMessageRead(messageId);
        new AlertDialog.Builder(requireContext())
                .setTitle(message.getTitle())
                .setMessage(message.getBody())
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
