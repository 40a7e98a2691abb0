// Stand-in for com.cooltechworks.creditcarddesign.CreditCardView (creditcarddesign, not served here): a card
// that shows its number (in groups of four), holder and expiry on the front and its CVV on the back, and
// gives back the values set on it.
package com.cooltechworks.creditcarddesign;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class CreditCardView extends FrameLayout {
    private final LinearLayout front;
    private final LinearLayout back;
    private final TextView numberView;
    private final TextView holderView;
    private final TextView expiryView;
    private final TextView cvvView;
    private String cardNumber;
    private String cardHolderName;
    private String expiry;
    private String cvv;

    public CreditCardView(Context context) {
        this(context, null);
    }

    public CreditCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CreditCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        GradientDrawable card = new GradientDrawable();
        card.setColor(Color.rgb(0x2B, 0x3A, 0x55));
        card.setCornerRadius(12 * getResources().getDisplayMetrics().density);
        setBackground(card);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        front = new LinearLayout(context);
        front.setOrientation(LinearLayout.VERTICAL);
        numberView = addText(front, 20);
        holderView = addText(front, 14);
        expiryView = addText(front, 14);
        back = new LinearLayout(context);
        back.setOrientation(LinearLayout.VERTICAL);
        back.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        cvvView = addText(back, 16);
        addView(front, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL));
        addView(back, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        showFront();
    }

    private static TextView addText(LinearLayout parent, int sizeSp) {
        TextView text = new TextView(parent.getContext());
        text.setTextColor(Color.WHITE);
        text.setTextSize(sizeSp);
        parent.addView(text);
        return text;
    }

    public void showFront() {
        front.setVisibility(View.VISIBLE);
        back.setVisibility(View.GONE);
    }

    public void showBack() {
        front.setVisibility(View.GONE);
        back.setVisibility(View.VISIBLE);
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
        String digits = cardNumber == null ? "" : cardNumber.replace(" ", "");
        StringBuilder grouped = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            if (i > 0 && i % 4 == 0) {
                grouped.append(' ');
            }
            grouped.append(digits.charAt(i));
        }
        numberView.setText(grouped);
    }

    public String getCardHolderName() {
        return cardHolderName;
    }

    public void setCardHolderName(String cardHolderName) {
        this.cardHolderName = cardHolderName;
        holderView.setText(cardHolderName);
    }

    public String getExpiry() {
        return expiry;
    }

    public void setCardExpiry(String expiry) {
        this.expiry = expiry;
        expiryView.setText(expiry);
    }

    public String getCVV() {
        return cvv;
    }

    public void setCVV(String cvv) {
        this.cvv = cvv;
        cvvView.setText(cvv);
    }
}
