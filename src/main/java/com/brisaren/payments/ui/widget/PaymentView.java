/*
 * A compound view for sending or requesting money: it inflates its layout, switches content
 * between a send tab and a request tab, expands or collapses the payee and payment method details,
 * and validates the entered amount before handing it to a listener. A host supplies the activity,
 * payment id and settings, and a listener receives contact, method, setup and send actions; both
 * of them, and minAmount and maxAmount, have to be set before the tabs refresh or the send button
 * is clicked. Shared state such as selectedTab, contactName and paymentMethodText feeds
 * refreshTabContent and setDetailsExpanded, which rewrite the same views. The note entry, with
 * mentions, emoji popup and counter, is wired up only on the first refresh that reaches it.
 */
package com.brisaren.payments.ui.widget;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.transition.AutoTransition;
import android.transition.TransitionManager;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import app.shared.util.helpers.Utils;

import com.brisaren.EmojiPicker;
import com.brisaren.EmojiPopupLayout;
import com.brisaren.MentionableEntry;
import com.brisaren.R;
import com.brisaren.ThumbnailButton;
import com.brisaren.LayoutInflaterHelper;
import com.brisaren.LocaleManager;
import com.brisaren.config.ConfigStore;
import com.brisaren.contact.ContactManager;
import com.brisaren.contact.photo.ContactAvatarLoader;
import com.brisaren.core.ConnectivityMonitor;
import com.brisaren.core.StickerManager;
import com.brisaren.data.PaymentRecordStore;
import com.brisaren.data.payment.CurrencyFormatter;
import com.brisaren.data.payment.MoneyAmount;
import com.brisaren.data.payment.PaymentMethodRecord;
import com.brisaren.data.payment.PaymentSettings;
import com.brisaren.emoji.EmojiManager;
import com.brisaren.emoji.EmojiResources;
import com.brisaren.emoji.search.EmojiSearchContainer;
import com.brisaren.emoji.search.EmojiSearchPresenter;
import com.brisaren.gif_search.GifSearchManager;
import com.brisaren.payments.PaymentManager;
import com.brisaren.EmojiPopupController;
import com.brisaren.UiHandler;
import com.brisaren.TextCounterWatcher;
import com.lanvedor.util.Log;
import com.lanvedor.util.KeyboardHelper;
import com.lanvedor.util.TextViewHelper;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class PaymentView extends EmojiPopupLayout
	implements TabLayout.b_2, View.OnClickListener
{
	/**
	 * Read while refreshing and sending; shouldShowPaymentId decides between showing the payment
	 * id and showing the note entry.
	 */
	public static interface PaymentHost
	{

		public abstract Activity getActivity();

		public abstract String getPaymentId();

		public abstract PaymentSettings getPaymentSettings();

		public abstract boolean isPaymentIdEnabled();

		public abstract boolean shouldShowPaymentId();
	}

	/**
	 * Receives the view's actions; sendPayment gets the raw amount text, the parsed amount and
	 * whether the request tab was active.
	 */
	public static interface PaymentActionListener
	{

		public abstract void onContactClick();

		public abstract void onPaymentMethodClick();

		public abstract void onPaymentSetupRequired();

		public abstract void sendPayment(String s, MoneyAmount moneyamount, boolean flag);
	}


	public PaymentActionListener listener;
	public PaymentHost host;
	public TabLayout paymentTabs;
	/**
	 * Bounds checked when the send button is clicked; both must be non-null by then.
	 */
	public MoneyAmount minAmount;
	public MoneyAmount maxAmount;
	public TextSwitcher contactNameSwitcher;
	public EmojiPopupController emojiPopupController;
	public AutoTransition sectionTransition;
	public MentionableEntry noteEntry;
	public PaymentAmountInputField amountInput;
	/**
	 * Saved just before sendPayment, together with noteText and mentions.
	 */
	public String pendingAmount;
	public String pendingNote;
	public TextView contactAuxInfoView;
	private ThumbnailButton bankLogoView;
	public ThumbnailButton contactPhotoView;
	public ImageView expandButton;
	private TextSwitcher contactLabelSwitcher;
	public LinearLayout paymentMethodContainer;
	private TextView paymentMethodDetails;
	private TextView bankAccountNameView;
	private TextView sendErrorText;
	public View paymentContainer;
	/**
	 * A value containing "-" turns on mentions in the note entry.
	 */
	public String groupJid;
	/**
	 * Saved on send, and used to refill the note when its entry is first set up.
	 */
	public String noteText;
	public List<String> mentions;
	/**
	 * 0 for the send tab and 1 for the request tab; starts at 0.
	 */
	public int selectedTab;
	public String contactName;
	public String payeeJid;
	public String paymentMethodId;
	/**
	 * Shown in the account name view and in the collapsed one-line summary.
	 */
	private String paymentMethodText;
	public ContactAvatarLoader.AvatarRequest avatarRequest;
	/**
	 * Reapplies emoji spans to the note after every edit, using the note entry's paint.
	 */
	private final TextWatcher noteEmojiWatcher = new TextWatcher() {

		public void afterTextChanged(Editable editable)
		{
			Utils.applyEmojiSpans(getContext(), emojiManager, connectivityMonitor, editable, TextViewHelper.requireNonNull(noteEntry).getPaint());
		}

		public void beforeTextChanged(CharSequence charsequence, int i, int j, int k)
		{
		}

		public void onTextChanged(CharSequence charsequence, int i, int j, int k)
		{
		}


	};
	private final GifSearchManager gifSearchManager = GifSearchManager.getInstance();
	public final KeyboardHelper keyboardHelper = KeyboardHelper.getInstance();
	public final EmojiManager emojiManager = EmojiManager.getInstance();
	final UiHandler uiHandler = UiHandler.getInstance();
	private final ConfigStore configStore = ConfigStore.getInstance();
	private final EmojiResources emojiResources = EmojiResources.getInstance();
	private final ContactAvatarLoader contactAvatarLoader = ContactAvatarLoader.getInstance();
	public final ConnectivityMonitor connectivityMonitor = ConnectivityMonitor.getInstance();
	public final ContactManager contactManager = ContactManager.getInstance();
	private final StickerManager stickerManager = StickerManager.getInstance();
	final LocaleManager localeManager = LocaleManager.getInstance();
	public final PaymentManager paymentManager = PaymentManager.getInstance();
	private final PaymentRecordStore paymentRecordStore = PaymentRecordStore.getInstance();
	private final CurrencyFormatter currencyFormatter = paymentManager.getCurrencyFormatter();

	public PaymentView(Context context)
	{
		super(context);
		init();
	}

	public PaymentView(Context context, AttributeSet attributeset)
	{
		super(context, attributeset);
		init();
	}

	public PaymentView(Context context, AttributeSet attributeset, int i)
	{
		super(context, attributeset, i);
		init();
	}

	@TargetApi(21)
	public PaymentView(Context context, AttributeSet attributeset, int i, int j)
	{
		super(context, attributeset, i, j);
		init();
	}

	/**
	 * Inflates payment_view into this view, looks up the child views, adds the send and request
	 * tabs, registers this view for tab callbacks and creates the avatar request that
	 * onDetachedFromWindow releases.
	 */
	private void init()
	{
		LayoutInflaterHelper.inflate(localeManager, LayoutInflater.from(getContext()), R.layout.payment_view, this, true);
		contactNameSwitcher = (TextSwitcher)findViewById(R.id.contact_name);
		contactAuxInfoView = (TextView)findViewById(R.id.contact_aux_info);
		contactPhotoView = (ThumbnailButton)findViewById(R.id.contact_photo);
		bankLogoView = (ThumbnailButton)findViewById(R.id.bank_logo);
		expandButton = (ImageView)findViewById(R.id.expand_details_button);
		contactLabelSwitcher = (TextSwitcher)findViewById(R.id.payment_contact_label);
		paymentMethodContainer = (LinearLayout)findViewById(R.id.payment_method_container);
		paymentMethodDetails = (TextView)findViewById(R.id.payment_method_details);
		amountInput = (PaymentAmountInputField)findViewById(R.id.send_payment_amount);
		bankAccountNameView = (TextView)findViewById(R.id.bank_account_name);
		sendErrorText = (TextView)findViewById(R.id.payments_send_payment_error_text);
		noteEntry = (MentionableEntry)findViewById(R.id.send_payment_note);
		paymentTabs = (TabLayout)findViewById(R.id.payment_tabs);
		paymentTabs.a(paymentTabs.a().a(R.string.payments_send_money));
		paymentTabs.a(paymentTabs.a().a(R.string.payments_request_money));
		paymentTabs.a(this);
		TextViewHelper.requireNonNull(paymentTabs.a(selectedTab)).a();
		avatarRequest = contactAvatarLoader.newRequest(getContext());
		amountInput.setSelection(0);
		amountInput.setCursorVisible(true);
		amountInput.setLongClickable(false);
		// The amount field's error view is the same view as sendErrorText, so an accepted edit in
		// the field also hides an error from the send button.
		amountInput.setErrorTextView((TextView)findViewById(R.id.payments_send_payment_error_text));
	}

	/**
	 * Records e.e as the selected tab index and rebuilds the details inside a transition.
	 */
	@Override
	public void a(TabLayout.e e)
	{
		beginTransition();
		selectedTab = e.e;
		refreshTabContent();
	}

	/**
	 * True shows the method container and the plain contact name; false shows one-line summaries
	 * built from paymentMethodText and contactName.
	 */
	public void setDetailsExpanded(boolean flag)
	{
		if(flag)
		{
			// The soft keyboard is hidden only when expanding.
			keyboardHelper.hideSoftInput(amountInput);
			// The arrow turns to 270 degrees when expanded and to 90 when collapsed.
			expandButton.setRotation(270F);
			paymentMethodContainer.setVisibility(0);
			contactLabelSwitcher.setVisibility(0);
			paymentMethodDetails.setText("");
			paymentMethodDetails.setVisibility(8);
			contactNameSwitcher.setText(contactName);
			// Top padding depends on whether the payment id line is shown under the name.
			if(host.shouldShowPaymentId())
			{
				contactAuxInfoView.setVisibility(0);
				contactNameSwitcher.setPadding(0, getResources().getDimensionPixelSize(R.dimen.payment_detail_text_extra_padding_top_with_payment_id), 0, 0);
			} else
			{
				contactNameSwitcher.setPadding(0, getResources().getDimensionPixelSize(R.dimen.payment_detail_text_extra_padding_top_without_payment_id), 0, 0);
			}
		} else
		{
			expandButton.setRotation(90F);
			paymentMethodContainer.setVisibility(8);
			contactLabelSwitcher.setVisibility(8);
			paymentMethodDetails.setVisibility(0);
			TextView textview = paymentMethodDetails;
			Object aobj[] = new Object[1];
			aobj[0] = paymentMethodText;
			textview.setText(localeManager.getFormattedString(R.string.payments_send_payment_method_description, aobj));
			TextSwitcher textswitcher = contactNameSwitcher;
			Object aobj1[] = new Object[1];
			aobj1[0] = contactName;
			textswitcher.setText(localeManager.getFormattedString(R.string.payments_send_payment_contact_description, aobj1));
			contactNameSwitcher.setPadding(getResources().getDimensionPixelSize(R.dimen.payment_collapsed_detail_text_extra_padding_left), getResources().getDimensionPixelSize(R.dimen.payment_detail_text_extra_padding_top_without_payment_id), 0, 0);
			contactAuxInfoView.setVisibility(8);
		}
	}

	/**
	 * Animates the next layout changes under send_payment_details; below API 19 TransitionManager
	 * is not available, so the changes apply without animation. A null sectionTransition makes
	 * TransitionManager use its default transition.
	 */
	void beginTransition()
	{
		if(Build.VERSION.SDK_INT >= 19)
			TransitionManager.beginDelayedTransition((ViewGroup)findViewById(R.id.send_payment_details), sectionTransition);
	}

	/**
	 * Rebuilds the detail area for selectedTab; the send branch always leaves the details
	 * collapsed.
	 */
	public void refreshTabContent()
	{
		// Tab 1 is the request-money tab.
		if(selectedTab == 1)
		{
			contactLabelSwitcher.setVisibility(0);
			contactLabelSwitcher.setText(localeManager.getString(R.string.payments_request_payment_from));
			paymentMethodDetails.setVisibility(8);
			// The request tab has no expand button, so its details cannot be collapsed.
			expandButton.setVisibility(8);
			contactNameSwitcher.setText(contactName);
			if(host.shouldShowPaymentId())
			{
				contactAuxInfoView.setText(host.getPaymentId());
				contactAuxInfoView.setVisibility(0);
				contactNameSwitcher.setPadding(0, getResources().getDimensionPixelSize(R.dimen.payment_detail_text_extra_padding_top_with_payment_id), 0, 0);
			} else
			{
				contactNameSwitcher.setPadding(0, getResources().getDimensionPixelSize(R.dimen.payment_detail_text_extra_padding_top_without_payment_id), 0, 0);
			}
		} else
		{
			expandButton.setRotation(90F);
			expandButton.setVisibility(0);
			contactLabelSwitcher.setVisibility(8);
			contactLabelSwitcher.setText(localeManager.getString(R.string.payments_send_payment_to));
			paymentMethodDetails.setVisibility(0);
			TextView textview = paymentMethodDetails;
			Object aobj[] = new Object[1];
			aobj[0] = paymentMethodText;
			textview.setText(localeManager.getFormattedString(R.string.payments_send_payment_method_description, aobj));
			TextSwitcher textswitcher = contactNameSwitcher;
			Object aobj1[] = new Object[1];
			aobj1[0] = contactName;
			textswitcher.setText(localeManager.getFormattedString(R.string.payments_send_payment_contact_description, aobj1));
			contactNameSwitcher.setPadding(getResources().getDimensionPixelSize(R.dimen.payment_collapsed_detail_text_extra_padding_left), getResources().getDimensionPixelSize(R.dimen.payment_detail_text_extra_padding_top_without_payment_id), 0, 0);
			contactAuxInfoView.setVisibility(8);
		}
		// Both tabs start with the method container hidden.
		paymentMethodContainer.setVisibility(8);
		// With a payment id shown, the note entry is hidden and never set up.
		if(host.shouldShowPaymentId())
		{
			findViewById(R.id.text_entry_layout).setVisibility(8);
			return;
		}
		// The note entry is set up once; later tab changes keep its watchers and popup.
		if(emojiPopupController != null)
			return;
		FrameLayout framelayout = (FrameLayout)findViewById(R.id.mention_attach);
		if(groupJid != null && groupJid.contains("-"))
			noteEntry.initMentions(framelayout, groupJid, false, true);
		noteEntry.addTextChangedListener(noteEmojiWatcher);
		noteEntry.setHint(localeManager.getString(R.string.send_payment_note));
		// The 1024-character cap matches the limit given to the counter below.
		noteEntry.setFilters(new InputFilter[] {
			new android.text.InputFilter.LengthFilter(1024)
		});
		TextCounterWatcher textcounterwatcher = new TextCounterWatcher(emojiManager, connectivityMonitor, noteEntry, (TextView)findViewById(R.id.counter), 1024, 30, true);
		noteEntry.addTextChangedListener(textcounterwatcher);
		if(noteText != null)
			noteEntry.setTextWithMentions(noteText, mentions);
		EmojiPicker.EmojiPickerCallback emojipickercallback = new EmojiPicker.EmojiPickerCallback() {

			public void onBackspace()
			{
				// Sends a key-down KEYCODE_DEL event, so the note deletes as if backspace were
				// pressed.
				TextViewHelper.requireNonNull(noteEntry).dispatchKeyEvent(new KeyEvent(0, 67));
			}

			public void onEmojiSelected(int ai[])
			{
				Utils.insertEmoji(noteEntry, ai, 0);
			}

		};
		ImageButton imagebutton = (ImageButton)findViewById(R.id.emoji_picker_btn);
		EmojiPopupLayout emojipopuplayout = (EmojiPopupLayout)findViewById(R.id.send_payment_emoji_popup_layout);
		emojipopuplayout.setEmojiPopupBackgroundColor(ContextCompat.getColor(getContext(), R.color.emoji_popup_body));
		// Once this controller is non-null, later refreshes skip the setup above.
		emojiPopupController = new EmojiPopupController(host.getActivity(), gifSearchManager, keyboardHelper, emojiManager, configStore, emojiResources, connectivityMonitor, localeManager, emojipopuplayout, imagebutton, noteEntry, stickerManager);
		EmojiSearchPresenter emojisearchpresenter = new EmojiSearchPresenter((EmojiSearchContainer)findViewById(R.id.emoji_search_container), emojiPopupController, host.getActivity(), emojiManager);
		emojisearchpresenter.emojiClickListener = new EmojiPickerAdapter(emojipickercallback);
		emojiPopupController.setEmojiPickerCallback(emojipickercallback);
		emojiPopupController.searchListener = new EmojiSearchListener(this, emojisearchpresenter);
		noteEntry.setOnFocusChangeListener(new InputFocusListener(this));
		noteEntry.setOnClickListener(this);
	}

	public ArrayList<String> getMentionedJids()
	{
		return noteEntry.getMentions();
	}

	public String getPaymentNote()
	{
		return noteEntry.getStringText();
	}

	/**
	 * Dispatches on the clicked view's id.
	 */
	public void onClick(View view)
	{
		if(view.getId() == R.id.expand_details_button)
		{
			beginTransition();
			// Expands when the container is not VISIBLE and collapses otherwise.
			int i = paymentMethodContainer.getVisibility();
			boolean flag = false;
			if(i != 0)
				flag = true;
			setDetailsExpanded(flag);
		} else
		if(view.getId() == R.id.payment_method_container)
			listener.onPaymentMethodClick();
		else
		if(view.getId() == R.id.payment_contact_container)
		{
			// On the send tab, a tap on the collapsed contact area expands it first; when expanded
			// or on the request tab, the tap goes to onContactClick.
			if(selectedTab != 1 && paymentMethodContainer.getVisibility() != 0)
			{
				beginTransition();
				setDetailsExpanded(true);
			} else
			{
				listener.onContactClick();
			}
		} else
		if(view.getId() == R.id.send_payment_send)
		{
			String s = amountInput.getText().toString();
			boolean flag1;
			if(selectedTab == 1)
				flag1 = true;
			else
				flag1 = false;
			CurrencyFormatter currencyformatter = currencyFormatter;
			Locale locale = LocaleManager.resolveLocale(localeManager.locale);
			BigDecimal bigdecimal = currencyformatter.parse(locale, s);
			PaymentMethodRecord paymentmethodrecord = paymentRecordStore.getRecord(payeeJid, paymentMethodId);
			// A method record with status 18 goes to onPaymentSetupRequired before the amount is
			// checked at all.
			if(paymentmethodrecord != null && paymentmethodrecord.status == 18)
			{
				listener.onPaymentSetupRequired();
			} else
			{
				// Both bound checks are inclusive, so an amount equal to minAmount or maxAmount
				// passes; with a minimum of 1, "1" compares as 0 and is sent.
				if(bigdecimal == null || bigdecimal.compareTo(minAmount.value) < 0)
				{
					Log.i((new StringBuilder("PAY: IndiaUpiPaymentActivity send button clicked with invalid amount in string: ")).append(s).toString());
					TextView textview = sendErrorText;
					Object aobj1[] = new Object[1];
					CurrencyFormatter currencyformatter1 = currencyFormatter;
					Locale locale1 = LocaleManager.resolveLocale(localeManager.locale);
					aobj1[0] = currencyformatter1.format(locale1, minAmount, true);
					textview.setText(localeManager.getFormattedString(R.string.payments_send_payment_min_amount, aobj1));
					sendErrorText.setVisibility(0);
					return;
				}
				if(bigdecimal.compareTo(maxAmount.value) > 0)
				{
					Log.i((new StringBuilder("PAY: IndiaUpiPaymentActivity send button clicked with invalid amount in string: ")).append(s).toString());
					TextView textview1 = sendErrorText;
					Object aobj[] = new Object[1];
					CurrencyFormatter currencyformatter2 = currencyFormatter;
					Locale locale2 = LocaleManager.resolveLocale(localeManager.locale);
					aobj[0] = currencyformatter2.format(locale2, maxAmount, true);
					textview1.setText(localeManager.getFormattedString(R.string.payments_send_payment_max_amount, aobj));
					sendErrorText.setVisibility(0);
					return;
				}
				// With null settings nothing is sent and no error is shown.
				if(host.getPaymentSettings() != null)
				{
					pendingAmount = s;
					noteText = noteEntry.getStringText();
					mentions = noteEntry.getMentions();
					// The amount is built with the formatter's fractionScale, and flag1 is true
					// when the request tab is active.
					listener.sendPayment(s, new MoneyAmount(bigdecimal, currencyFormatter.fractionScale), flag1);
				}
			}
		} else
		if(view.getId() == R.id.send_payment_amount || view.getId() == R.id.send_payment_note)
		{
			beginTransition();
			// A tap on the amount or note entry collapses the details.
			if(paymentMethodContainer.getVisibility() == 0)
				setDetailsExpanded(false);
		}
	}

	protected void onDetachedFromWindow()
	{
		super.onDetachedFromWindow();
		// Releases the avatar request created in init.
		avatarRequest.release();
	}

	public void setBankLogo(Bitmap bitmap)
	{
		// A null bitmap shows the placeholder logo.
		if(bitmap != null)
		{
			bankLogoView.setImageBitmap(bitmap);
		} else
		{
			bankLogoView.setImageResource(R.drawable.bank_logo_placeholder);
			return;
		}
	}

	public void setPaymentMethodText(String s)
	{
		// The collapsed summary picks up this text only on the next refresh or collapse.
		paymentMethodText = s;
		bankAccountNameView.setText(s);
	}

}
