/*
 * Shows a fax PDF for a phone number. download fetches the PDF to a local file through the
 * call-note manager unless that file already exists, then the first page is rendered to a bitmap
 * and shown in the preview image. Tapping hands the file to an external PDF viewer through a
 * chooser, or, if no app can open it, offers to search the app store for one. The file field is
 * shared state: download sets it and every render and preview step reads it, so download must run
 * before faxPreview. Without initialize there is no progress dialog, and showing or hiding
 * progress does nothing.
 */
package de.miverix.android.calls.ui;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.pdf.PdfRenderer;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentManager;

import de.miverix.android.R;
import de.miverix.android.calls.CallNoteManager;
import de.miverix.android.common.FileUtil;
import de.miverix.android.common.ui.dialogs.ProgressDialog;
import de.miverix.annotationprocessing.api.DisplayableException;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.List;

import th.co.velravo.rest.client.callhistory.source.IDocumentsDataSource;

public class FaxReader extends LinearLayout {

    /**
     * FORMAT and FILE are passed with the number to FileUtil.getFile to name the local fax file.
     */
    public static final String FORMAT = ".PDF";
    public static final String FILE = "Faxes";
    protected ImageView faxPreview;
    private File file;
    private ProgressDialog progressDialog;

    protected CallNoteManager callNoteManager;

    public FaxReader(Context context) {
        super(context);
    }

    public FaxReader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FaxReader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void initialize(FragmentManager manager) {
        progressDialog = new ProgressDialog(manager);
    }

    protected void expandButton() {
        faxPreview();
    }

    protected void fax() {
        faxPreview();
    }

    /**
     * The content URI comes from the FileProvider authority, and each activity that can view it is
     * granted read and write access before the chooser opens; if no activity matches, the warning
     * dialog is shown instead.
     */
    protected void faxPreview() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri = FileProvider.getUriForFile(getContext(), "de.miverix.android.provider", file);
        intent.setDataAndType(uri, "application/pdf");
        PackageManager pm = getContext().getPackageManager();
        List<ResolveInfo> resInfos = pm.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);

        if (resInfos.size() > 0) {
            for (ResolveInfo resInfo : resInfos) {
                String packageName = resInfo.activityInfo.packageName;
                getContext().grantUriPermission(packageName, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
            getContext().startActivity(Intent.createChooser(intent, getContext().getString(R.string.share_via)));
        } else {
            showWaringDialog();
        }
    }

    public void download(String tel, int chatEntryId) {
        // The file is keyed by tel alone, so a later call for the same number renders the stored
        // file without downloading, whatever chatEntryId is.
        file = FileUtil.getFile(getContext(), FILE, tel, FORMAT);
        if (file.exists()) {
            renderImage();
        } else {
            showProgress();
            try {
                // tel is also parsed to an int; a number such as "030-123" throws
                // NumberFormatException, which only hides the progress. On success the callback
                // renders the file, and on failure it only hides the progress.
                callNoteManager.downloadFax(tel, Integer.parseInt(String.valueOf(tel)), chatEntryId, file, new IDocumentsDataSource.ResponseCallback() {
                    @Override
                    public void successHandler(Object result) {
                        renderImage();
                    }

                    @Override
                    public void failureHandler(Throwable throwable) {
                        hideProgress();
                    }
                });
            } catch (DisplayableException e) {
                hideProgress();
            } catch (NumberFormatException e) {
                hideProgress();
            } catch (IOException e) {
                // Dismiss progress and remove incomplete file on exception
                if (file != null) {
                    file.delete();
                }
                hideProgress();
            }
        }
    }

    /**
     * The progress is hidden before rendering, and l21RenderImage hides it again in its finally
     * block.
     */
    private void renderImage() {
        hideProgress();
        l21RenderImage();
    }

    protected void l21RenderImage() {
        // A missing file makes ParcelFileDescriptor.open throw FileNotFoundException, which is
        // only logged; any other IOException, such as a PDF that PdfRenderer cannot parse, also
        // deletes the file so the next download fetches it again.
        try (ParcelFileDescriptor parcelFileDescriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
             PdfRenderer renderer = new PdfRenderer(parcelFileDescriptor);
             // only the first page is rendered
             PdfRenderer.Page page = renderer.openPage(0)) {
            // say we render for showing on the screen
            int width = page.getWidth();
            int height = page.getHeight();
            // ARGB_8888 takes 4 bytes per pixel. A page of 612 × 792 points gives 612 × 792 × 4 =
            // 1,938,816 bytes, at page size with no scaling.
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            // The destination rect covers the whole bitmap and the matrix is the identity, so each
            // page point maps to one pixel.
            page.render(bitmap, new Rect(0, 0, width, height), new Matrix(), PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
            // A renderer allows only one open page at a time; resources close in reverse order, so
            // the page is closed first.
            setImage(bitmap);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
            file.delete();
        } finally {
            hideProgress();
        }
    }

    /**
     * Sends the file straight to the external viewer instead of rendering it inline.
     */
    protected void legacyRenderImage() {
        hideProgress();
        faxPreview();
    }

    /**
     * The reader is made visible only once a page bitmap has been set.
     */
    protected void setImage(Bitmap bitmap) {
        faxPreview.setImageBitmap(bitmap);
        setVisibility(VISIBLE);
    }

    protected void hideProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    protected void showProgress() {
        if (progressDialog != null) {
            progressDialog.show();
        }
    }

    /**
     * The positive button opens a market search for PDF apps; both buttons dismiss the dialog.
     */
    protected void showWaringDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.AlertDialogTheme);
        builder.setMessage(R.string.fax_preview_error);
        builder.setPositiveButton(R.string.download_pdf_reader, (dialog, which) -> {
            Intent intent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse("market://search?q=pdf"));
            getContext().startActivity(intent);
            dialog.dismiss();
        });
        builder.setNegativeButton(R.string.cancel, (dialog, which) -> {
            dialog.dismiss();
        });
        builder.show();
    }

    /**
     * Null until download has run.
     */
    public File getFile() {
        return file;
    }
}
