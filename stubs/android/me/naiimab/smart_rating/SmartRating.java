// Stand-in for the SmartRating library: a rating dialog built in code; a low rating opens a feedback form.
package me.naiimab.smart_rating;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

public class SmartRating extends Dialog {

    public interface RatingChangedListener {
        void onRatingChanged(float rating, boolean thanksShown);
    }

    public interface FormSubmittedListener {
        void onFormSubmitted(String feedback);
    }

    public static class Builder {
        private final Context context;
        private Drawable icon;
        private float numOfStars;
        private String title, positiveButtonText, formTitle, formHint, formSubmitText, formCancelText;
        private int titleTextColor, positiveButtonTextColor, negativeButtonTextColor, ratingBarColor;
        private RatingChangedListener ratingChangedListener;
        private FormSubmittedListener formSubmittedListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder icon(Drawable icon) {
            this.icon = icon;
            return this;
        }

        public Builder numOfStars(float numOfStars) {
            this.numOfStars = numOfStars;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder titleTextColor(int colorRes) {
            this.titleTextColor = colorRes;
            return this;
        }

        public Builder positiveButtonText(String text) {
            this.positiveButtonText = text;
            return this;
        }

        public Builder positiveButtonTextColor(int colorRes) {
            this.positiveButtonTextColor = colorRes;
            return this;
        }

        public Builder negativeButtonTextColor(int colorRes) {
            this.negativeButtonTextColor = colorRes;
            return this;
        }

        public Builder formTitle(String formTitle) {
            this.formTitle = formTitle;
            return this;
        }

        public Builder formHint(String formHint) {
            this.formHint = formHint;
            return this;
        }

        public Builder formSubmitText(String text) {
            this.formSubmitText = text;
            return this;
        }

        public Builder formCancelText(String text) {
            this.formCancelText = text;
            return this;
        }

        public Builder ratingBarColor(int colorRes) {
            this.ratingBarColor = colorRes;
            return this;
        }

        public Builder onRatingChanged(RatingChangedListener listener) {
            this.ratingChangedListener = listener;
            return this;
        }

        public Builder onFormSubmitted(FormSubmittedListener listener) {
            this.formSubmittedListener = listener;
            return this;
        }

        public SmartRating build() {
            return new SmartRating(this);
        }
    }

    private final Builder b;

    private SmartRating(Builder builder) {
        super(builder.context);
        b = builder;
        ImageView icon = new ImageView(b.context);
        icon.setImageDrawable(b.icon);
        TextView title = text(b.title, b.titleTextColor);
        RatingBar bar = new RatingBar(b.context);
        bar.setNumStars(5);
        bar.setStepSize(1);
        bar.setProgressTintList(ColorStateList.valueOf(b.context.getColor(b.ratingBarColor)));
        bar.setOnRatingBarChangeListener((ratingBar, rating, fromUser) -> {
            boolean thanks = rating >= b.numOfStars;
            if (thanks) title.setText("Thank you for your rating!");
            else showForm();
            b.ratingChangedListener.onRatingChanged(rating, thanks);
        });
        setContentView(column(icon, title, bar, button(b.positiveButtonText, b.positiveButtonTextColor, v -> dismiss())));
    }

    private void showForm() {
        EditText feedback = new EditText(b.context);
        feedback.setHint(b.formHint);
        setContentView(column(text(b.formTitle, b.titleTextColor), feedback,
                button(b.formSubmitText, b.positiveButtonTextColor, v -> {
                    b.formSubmittedListener.onFormSubmitted(feedback.getText().toString());
                    dismiss();
                }),
                button(b.formCancelText, b.negativeButtonTextColor, v -> dismiss())));
    }

    private TextView text(String text, int colorRes) {
        TextView view = new TextView(b.context);
        view.setText(text);
        view.setTextColor(b.context.getColor(colorRes));
        return view;
    }

    private Button button(String text, int colorRes, View.OnClickListener listener) {
        Button button = new Button(b.context);
        button.setText(text);
        button.setTextColor(b.context.getColor(colorRes));
        button.setBackgroundColor(Color.DKGRAY);
        button.setOnClickListener(listener);
        return button;
    }

    private LinearLayout column(View... views) {
        LinearLayout layout = new LinearLayout(b.context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(48, 48, 48, 48);
        for (View view : views) layout.addView(view);
        return layout;
    }
}
