/*
 * Lists the device contacts whose phone-number text contains what the user has typed, and
 * refilters on every keystroke. The contacts arrive asynchronously: a main-looper Handler receives
 * them from ImportContactHelper and reruns the filter on the current text, so digits typed before
 * loading ends are still applied. Opening a result starts SearchResultActivity with a
 * "searchPhone" extra. A tapped row passes the contact's first number, and the keyboard's search
 * action passes the typed text.
 */
package com.obdatro.imaster.im.contacts;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.obdatro.imaster.databinding.ActSearchPhoneBinding;
import com.obdatro.imaster.im.contacts.beans.Contact;
import com.obdatro.imaster.ui.BaseFragmentActivity;
import com.obdatro.imaster.ui.RecycleBaseAdapter;
import com.torvotra.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Search for a friend by phone number, opened from the add-friends screen once reading the
 * contacts is allowed: the phone contacts whose number holds the typed digits are listed, and a
 * tapped contact or the typed number (the keyboard's search key) is looked up on
 * SearchResultActivity.
 */
public class SearchPhoneActivity extends BaseFragmentActivity {

    private ActSearchPhoneBinding binding;
    /**
     * Stays empty until the loader's message arrives, so filtering before then matches nothing.
     */
    private List<Contact> phoneContacts = new ArrayList<>();
    private RecycleBaseAdapter<Contact> matchAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActSearchPhoneBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.tvCancel.setOnClickListener(v -> finish());
        // Each row uses the platform two-line item, showing the display name above the
        // phone-number text.
        matchAdapter = new RecycleBaseAdapter<Contact>() {
            @Override
            protected RecycleViewHolder<Contact> onCreateViewHolder(ViewGroup parent) {
                View view = LayoutInflater.from(SearchPhoneActivity.this)
                        .inflate(android.R.layout.simple_list_item_2, parent, false);
                return new RecycleViewHolder<Contact>(view, this) {
                    @Override
                    protected void update(Contact contact) {
                        ((TextView) findView(android.R.id.text1)).setText(contact.getDisplayName());
                        ((TextView) findView(android.R.id.text2)).setText(contact.getPhoneNumbers());
                    }
                };
            }
        };
        binding.listSearchListview.setAdapter(matchAdapter);
        // getPhoneNumbers can hold several numbers joined by Contact.DEFAULT_DATA_SEPARATOR, and
        // only the first of them is looked up.
        binding.listSearchListview.setOnItemClickListener((parent, view, position, id) ->
                openResult(matchAdapter.getItem(position).getPhoneNumbers().split(Contact.DEFAULT_DATA_SEPARATOR)[0]));
        binding.etSearchPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The text is trimmed, so input made only of spaces counts as nothing typed and
                // clears the list.
                showMatches(s.toString().trim());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        binding.etSearchPhone.setOnEditorActionListener((TextView v, int actionId, KeyEvent event) -> {
            String phone = v.getText().toString().trim();
            // Other editor actions, and the search action with empty text, return false so the
            // default handling runs.
            if (actionId == EditorInfo.IME_ACTION_SEARCH && StringUtils.isNotEmpty(phone)) {
                openResult(phone);
                return true;
            }
            return false;
        });
        // Sets the starting state: no rows, with both the list title and the no-match hint hidden.
        showMatches("");
        // Bound to the main looper, so the contacts list is replaced and the views updated on the
        // UI thread.
        Handler loaded = new Handler(Looper.getMainLooper()) {
            @Override
            @SuppressWarnings("unchecked")
            public void handleMessage(Message msg) {
                // A message without a list is treated as no contacts.
                phoneContacts = msg.obj != null ? (List<Contact>) msg.obj : new ArrayList<Contact>();
                showMatches(binding.etSearchPhone.getText().toString().trim());
            }
        };
        ImportContactHelper.getInstance(this).asyncLoadSysContacts(loaded.obtainMessage());
    }

    /** Lists the contacts whose phone numbers hold the typed digits; nothing typed lists none. */
    private void showMatches(String digits) {
        // Matching is a plain substring test on the whole number text. For example, "138" matches
        // "13812345678" and also "02138000".
        List<Contact> matches = new ArrayList<>();
        if (!digits.isEmpty()) {
            for (Contact contact : phoneContacts) {
                if (contact.getPhoneNumbers() != null && contact.getPhoneNumbers().contains(digits)) {
                    matches.add(contact);
                }
            }
        }
        matchAdapter.setDataList(matches);
        // The title shows only when there is at least one match.
        binding.tvListviewTitle.setVisibility(matches.isEmpty() ? View.GONE : View.VISIBLE);
        // The hint shows only when something is typed and nothing matches, so an empty field shows
        // neither the title nor the hint.
        binding.tvNoPhone.setVisibility(!digits.isEmpty() && matches.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void openResult(String phone) {
        Intent intent = new Intent(this, SearchResultActivity.class);
        intent.putExtra("searchPhone", phone);
        startActivity(intent);
    }
}
