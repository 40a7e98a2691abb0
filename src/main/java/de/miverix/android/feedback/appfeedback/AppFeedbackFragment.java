package de.miverix.android.feedback.appfeedback;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.miverix.android.R;
import de.miverix.android.application.model.ApplicationState;
import de.miverix.android.common.ui.Toaster;
import de.miverix.android.login.db.UserAccountDAO;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import th.co.velravo.rest.client.component.BaseFragment;
import th.co.velravo.rest.client.main.Constants;
import th.co.velravo.rest.model.useraccount.UserAccount;

/**
 * Page "feedback" of the main screen: the user picks a kind (idea, problem, question, praise),
 * writes a message, adds up to four screenshots from the gallery and sends it to customer support.
 * Views and beans are set by AppFeedbackFragment_.
 */
public class AppFeedbackFragment extends BaseFragment implements AppFeedbackContract.View {

    static final int REQUEST_PICK_SCREENSHOT = 3101;
    static final int MAX_SCREENSHOTS = 4;

    protected EditText messageEditText;
    protected RelativeLayout loadingLayout;
    protected RadioGroup radioGroup;
    protected RadioButton ideaCheckbox;
    protected RadioButton problemCheckbox;
    protected RadioButton questionCheckbox;
    protected RadioButton praiseCheckbox;
    protected RelativeLayout screenshot1;
    protected RelativeLayout screenshot2;
    protected RelativeLayout screenshot3;
    protected RelativeLayout screenshot4;
    protected ImageView screenshotImage1;
    protected ImageView screenshotImage2;
    protected ImageView screenshotImage3;
    protected ImageView screenshotImage4;
    protected RelativeLayout addScreenshot;
    protected TextView submitTextView;
    protected InputMethodManager inputMethodManager;
    protected Toaster mToaster;
    protected UserAccountDAO mUserAccountDAO;
    protected ApplicationState applicationState;
    /**
     * The picked screenshots (content URIs), in the order they were added.
     */
    protected ArrayList<String> imageURLs = new ArrayList<>();
    /**
     * The screenshots as image files in the cache, sent as the attachments.
     */
    protected ArrayList<File> images = new ArrayList<>();
    protected Bundle mSavedInstanceState;

    private AppFeedbackContract.Presenter presenter;

    @Override
    public AppFeedbackContract.Presenter getPresenter() {
        return presenter;
    }

    @Override
    public void setPresenter(AppFeedbackContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            mSavedInstanceState = savedInstanceState;
        }
        if (imageURLs == null) {
            imageURLs = new ArrayList<>();
        }
        if (images == null) {
            images = new ArrayList<>();
        }
    }

    protected void initialize() {
        setLoadingIndicator(false);
        if (radioGroup != null && ideaCheckbox != null && radioGroup.getCheckedRadioButtonId() == View.NO_ID) {
            ideaCheckbox.setChecked(true);
        }
        showScreenshots();
        if (presenter != null) {
            presenter.start();
        }
    }

    @Override
    public void onAccountChanged(@NonNull UserAccount account) {
        super.onAccountChanged(account);
        if (presenter != null) {
            presenter.onAccountChanged(account);
        }
    }

    /**
     * The kind of the checked radio button, as the sub-concern type the server knows.
     */
    String getSelectedType() {
        int checked = radioGroup != null ? radioGroup.getCheckedRadioButtonId() : View.NO_ID;
        if (problemCheckbox != null && checked == problemCheckbox.getId()) {
            return Constants.PROBLEM;
        } else if (questionCheckbox != null && checked == questionCheckbox.getId()) {
            return Constants.QUESTION;
        } else if (praiseCheckbox != null && checked == praiseCheckbox.getId()) {
            return Constants.PRAISE;
        }
        return Constants.IDEA;
    }

    protected void submitFeedback() {
        String message = messageEditText != null ? messageEditText.getText().toString().trim() : "";
        if (message.isEmpty()) {
            showErrorMessage(getString(R.string.app_feedback_empty_message));
            return;
        }
        if (presenter == null) {
            return;
        }
        hideKeyboard();
        List<Object> attachments;
        synchronized (this) {
            attachments = new ArrayList<Object>(images);
        }
        presenter.sendAppFeedback(message, attachments, getSelectedType(),
                String.valueOf(account.getLanguage()), String.valueOf(account.getBrandId()));
    }

    protected void addScreenshot() {
        if (imageURLs.size() >= MAX_SCREENSHOTS) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        try {
            startActivityForResult(intent, REQUEST_PICK_SCREENSHOT);
        } catch (android.content.ActivityNotFoundException e) {
            showErrorMessage(getString(R.string.error_text));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PICK_SCREENSHOT && resultCode == Activity.RESULT_OK
                && data != null && data.getData() != null) {
            Uri uri = data.getData();
            try (InputStream stream = requireContext().getContentResolver().openInputStream(uri)) {
                Bitmap bitmap = stream != null ? BitmapFactory.decodeStream(stream) : null;
                if (bitmap != null) {
                    setBitmap(bitmap, uri.toString());
                    uploadBitmap(bitmap);
                } else {
                    showErrorMessage(getString(R.string.error_text));
                }
            } catch (IOException | SecurityException e) {
                showErrorMessage(getString(R.string.error_text));
            }
        }
    }

    protected void screenshot1Clicked() {
        removeScreenshot(0);
    }

    protected void screenshot2Clicked() {
        removeScreenshot(1);
    }

    protected void screenshot3Clicked() {
        removeScreenshot(2);
    }

    protected void screenshot4Clicked() {
        removeScreenshot(3);
    }

    private void removeScreenshot(int index) {
        if (index < imageURLs.size()) {
            imageURLs.remove(index);
        }
        synchronized (this) {
            if (index < images.size()) {
                File file = images.remove(index);
                file.delete();
            }
        }
        showScreenshots();
    }

    /**
     * Shows the picked screenshots in the first slots; the add button stays while fewer than four
     * are picked.
     */
    private void showScreenshots() {
        List<RelativeLayout> slots = Arrays.asList(screenshot1, screenshot2, screenshot3, screenshot4);
        List<ImageView> thumbnails = Arrays.asList(screenshotImage1, screenshotImage2, screenshotImage3, screenshotImage4);
        for (int i = 0; i < MAX_SCREENSHOTS; i++) {
            RelativeLayout slot = slots.get(i);
            ImageView thumbnail = thumbnails.get(i);
            if (slot == null || thumbnail == null) {
                continue;
            }
            if (i < imageURLs.size()) {
                slot.setVisibility(View.VISIBLE);
                thumbnail.setImageURI(Uri.parse(imageURLs.get(i)));
            } else {
                slot.setVisibility(View.GONE);
                thumbnail.setImageDrawable(null);
            }
        }
        if (addScreenshot != null) {
            addScreenshot.setVisibility(imageURLs.size() < MAX_SCREENSHOTS ? View.VISIBLE : View.GONE);
        }
    }

    protected void setBitmap(Bitmap bitmap, String url) {
        if (imageURLs.size() >= MAX_SCREENSHOTS) {
            return;
        }
        imageURLs.add(url);
        showScreenshots();
    }

    /**
     * Writes the screenshot as a JPEG into the cache, where it waits to be sent.
     */
    protected void uploadBitmap(Bitmap bitmap) {
        File directory = new File(requireContext().getCacheDir(), "feedback");
        directory.mkdirs();
        File file = new File(directory, "screenshot_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            file.delete();
            synchronized (this) {
                if (imageURLs.size() > images.size()) {
                    imageURLs.remove(imageURLs.size() - 1);
                }
            }
            showScreenshots();
            showErrorMessage(getString(R.string.error_text));
            return;
        }
        synchronized (this) {
            images.add(file);
        }
    }

    private void hideKeyboard() {
        if (inputMethodManager != null && messageEditText != null) {
            inputMethodManager.hideSoftInputFromWindow(messageEditText.getWindowToken(), 0);
        }
    }

    @Override
    public void setLoadingIndicator(boolean active) {
        if (loadingLayout != null) {
            loadingLayout.setVisibility(active ? View.VISIBLE : View.GONE);
        }
        if (submitTextView != null) {
            submitTextView.setEnabled(!active);
        }
    }

    /**
     * Shows only the kinds the server offers.
     */
    @Override
    public void showSubConcernList(@NonNull List<String> secretarySubConcernsName) {
        if (ideaCheckbox != null) ideaCheckbox.setVisibility(secretarySubConcernsName.contains(Constants.IDEA) ? View.VISIBLE : View.GONE);
        if (problemCheckbox != null) problemCheckbox.setVisibility(secretarySubConcernsName.contains(Constants.PROBLEM) ? View.VISIBLE : View.GONE);
        if (questionCheckbox != null) questionCheckbox.setVisibility(secretarySubConcernsName.contains(Constants.QUESTION) ? View.VISIBLE : View.GONE);
        if (praiseCheckbox != null) praiseCheckbox.setVisibility(secretarySubConcernsName.contains(Constants.PRAISE) ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showErrorMessage(@Nullable String message) {
        if (mToaster != null && message != null && !message.isEmpty()) {
            mToaster.showToast(message);
        }
    }

    /**
     * The message went out: the form is emptied for the next one.
     */
    @Override
    public void showSuccessfullyMessage(int message) {
        if (mToaster != null) {
            mToaster.showToast(message);
        }
        if (messageEditText != null) {
            messageEditText.setText("");
        }
        imageURLs.clear();
        synchronized (this) {
            for (File file : images) {
                file.delete();
            }
            images.clear();
        }
        showScreenshots();
    }
}
