/*
 * An amount entry field that watches its own text and rolls back any edit that fails validation to
 * the last accepted text. afterTextChanged checks each new string against a decimal pattern,
 * parses it with the shared currency formatter and compares it with maxAmount. Accepted text is
 * stored in lastText and written back with its decimal part highlighted. An edit over the limit
 * also puts a formatted maximum-amount message in the error view given to setErrorTextView, and
 * the message fades out after a delay through hideErrorRunnable on the shared UI handler.
 */
package com.brisaren.payments.ui.widget;

import android.content.Context;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.TextView;

import com.brisaren.InterceptingEditText;
import com.brisaren.R;
import com.brisaren.DecimalHighlightSpan;
import com.brisaren.LocaleManager;
import com.brisaren.UiHandler;
import com.brisaren.data.payment.MoneyAmount;
import com.brisaren.data.payment.CurrencyFormatter;
import com.brisaren.payments.PaymentManager;

import java.math.BigDecimal;
import java.util.Locale;

public class PaymentAmountInputField extends InterceptingEditText
	implements TextWatcher
{

	/**
	 * Last text that passed validation; every rejected edit is replaced by it.
	 */
	private String lastText;

	private CurrencyFormatter formatter;

	private TextView errorTextView;

	/**
	 * Upper limit; it is the formatter's maxValue until setMaxPaymentAmount replaces it.
	 */
	private MoneyAmount maxAmount;

	private Animation errorAnimation;

	private final UiHandler uiHandler = UiHandler.getInstance();
	private final LocaleManager localeManager = LocaleManager.getInstance();
	private final PaymentManager paymentManager = PaymentManager.getInstance();

	/**
	 * Assigned in every constructor before init; afterTextChanged posts it to the UI handler and
	 * removes it again.
	 */
	private Runnable hideErrorRunnable;

	public PaymentAmountInputField(Context context)
	{
		super(context);
		hideErrorRunnable = this::fadeOutError;
		init();
	}

	public PaymentAmountInputField(Context context, AttributeSet attributeset)
	{
		super(context, attributeset);
		hideErrorRunnable = this::fadeOutError;
		init();
	}

	public PaymentAmountInputField(Context context, AttributeSet attributeset, int i)
	{
		super(context, attributeset, i);
		hideErrorRunnable = this::fadeOutError;
		init();
	}

	private void fadeOutError()
	{
		if(errorTextView != null)
			errorTextView.startAnimation(errorAnimation);
	}

	private void init()
	{
		lastText = getText().toString();
		formatter = paymentManager.getCurrencyFormatter();
		maxAmount = formatter.maxValue;
		addTextChangedListener(this);
	}

	public void afterTextChanged(Editable editable)
	{
		boolean flag;
		// The setText calls below re-enter this method with text equal to lastText, so the nested
		// call skips validation and only hides the error view; the outer call's own error handling
		// runs after it.
		if(!editable.toString().equals(lastText))
		{
			String s = editable.toString();
			if(TextUtils.isEmpty(s))
			{
				// Empty text is always accepted, with "0" as the hint.
				lastText = s;
				setHint("0");
				flag = false;
			} else
			{
				Locale locale = LocaleManager.resolveLocale(localeManager.locale);
				CurrencyFormatter currencyformatter = formatter;
				MoneyAmount moneyamount = maxAmount;
				boolean flag1;
				byte byte0;
				// flag1 marks a deletion, which may leave a trailing dot at the limit.
				if(s.length() < lastText.length())
					flag1 = true;
				else
					flag1 = false;
				// Only positive amounts without leading zeros and with at most two decimals are accepted.
				if(s.matches("[1-9]\\d*([.]\\d{0,2})?"))
				{
					// For example, "12.3" matches, while "012", "0.5" and "12.345" do not and are
					// rolled back without a message.
					BigDecimal bigdecimal = currencyformatter.parse(locale, s);
					// byte0 is 0 to accept, 1 to reject silently and 2 to reject with the
					// maximum-amount message.
					if(bigdecimal == null || BigDecimal.ZERO.compareTo(bigdecimal) > 0)
						byte0 = 1;
					else
					if(bigdecimal.compareTo(moneyamount.value) > 0 || bigdecimal.compareTo(moneyamount.value) == 0 && s.endsWith(".") && !flag1)
						byte0 = 2;
					else
						byte0 = 0;
				} else
				{
					byte0 = 1;
				}
				if(byte0 == 0)
				{
					lastText = s;
					flag = false;
				} else
				if(byte0 == 2 && errorTextView != null)
				{
					TextView textview = errorTextView;
					Object aobj[] = new Object[1];
					CurrencyFormatter currencyformatter1 = formatter;
					Locale locale1 = LocaleManager.resolveLocale(localeManager.locale);
					MoneyAmount moneyamount1 = maxAmount;
					aobj[0] = currencyformatter1.format(locale1, moneyamount1, true);
					textview.setText(localeManager.getFormattedString(R.string.payments_send_payment_max_amount, aobj));
					flag = true;
				} else
				{
					flag = false;
				}
			}
			// The highlight span runs from the dot to the end of the text.
			int i = TextUtils.indexOf(lastText, '.');
			if(i != -1)
			{
				SpannableStringBuilder spannablestringbuilder = new SpannableStringBuilder(lastText);
				spannablestringbuilder.setSpan(new DecimalHighlightSpan(), i, spannablestringbuilder.length(), 0);
				setText(spannablestringbuilder);
			} else
			{
				setText(lastText);
			}
			// The cursor is put back at the end after every rewrite.
			setSelection(lastText.length());
		} else
		{
			flag = false;
		}
		if(errorTextView != null)
		{
			TextView textview1 = errorTextView;
			int j;
			if(flag)
				j = 0;
			else
				j = 4;
			// Visibility 0 is VISIBLE and 4 is INVISIBLE. A pending fade is removed first, so each
			// new error restarts the 1200 ms timer, and the 500 ms fade that follows ends with the
			// view invisible.
			textview1.setVisibility(j);
			uiHandler.removeCallbacks(hideErrorRunnable);
			if(flag)
			{
				errorAnimation.cancel();
				errorAnimation.reset();
				uiHandler.postDelayed(hideErrorRunnable, 1200L);
			}
		}
	}

	public void beforeTextChanged(CharSequence charsequence, int i, int j, int k)
	{
	}

	public void onTextChanged(CharSequence charsequence, int i, int j, int k)
	{
	}

	public void setErrorTextView(final TextView errorView)
	{
		errorTextView = errorView;
		// errorAnimation stays null until this runs, and afterTextChanged uses it only when an
		// error view is set.
		errorAnimation = new AlphaAnimation(1.0F, 0.0F);
		errorAnimation.setDuration(500L);
		errorAnimation.setAnimationListener(new Animation.AnimationListener() {

			public void onAnimationEnd(Animation animation1)
			{
				errorView.setVisibility(4);
			}

			public void onAnimationRepeat(Animation animation1)
			{
			}

			public void onAnimationStart(Animation animation1)
			{
			}

		});
	}

	public void setMaxPaymentAmount(MoneyAmount moneyamount)
	{
		// Takes effect on the next edit; text that was already accepted is not checked again.
		maxAmount = moneyamount;
	}
}
