/*
 * Plain stand-in for the device camera: no camera can be had here, so "taking a picture" draws a
 * placeholder picture (the kind asked for and the time) and writes it as a JPEG to the file the
 * caller named. The album path asks the system for an image (ACTION_GET_CONTENT) and copies the
 * chosen one to that file; where no app answers that request, the placeholder is written too.
 */
package com.project.baselibrary.ocr.camera;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Takes one picture into a file and finishes.
 * <p>
 * Extras read: "outputFilePath" (absolute path the picture is written to), "contentType"
 * ("general", "IDCardFront", "IDCardBack") and "isDirectToAlbum" (true picks from the album
 * instead of the camera). On success the result is RESULT_OK with an intent carrying
 * "outputFilePath" and "contentType"; callers read the picture from the file they named.
 * Without an output path, or when the album pick is cancelled, the result is RESULT_CANCELED.
 */
public class CameraActivity extends Activity {

    private static final String KEY_OUTPUT_FILE_PATH = "outputFilePath";
    private static final String KEY_CONTENT_TYPE = "contentType";
    private static final String KEY_IS_DIRECT_TO_ALBUM = "isDirectToAlbum";

    private static final String CONTENT_TYPE_GENERAL = "general";
    private static final String CONTENT_TYPE_ID_CARD_FRONT = "IDCardFront";
    private static final String CONTENT_TYPE_ID_CARD_BACK = "IDCardBack";

    private static final int REQUEST_CODE_PICK_IMAGE = 100;

    private String outputFilePath;
    private String contentType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        outputFilePath = intent.getStringExtra(KEY_OUTPUT_FILE_PATH);
        contentType = intent.getStringExtra(KEY_CONTENT_TYPE);
        if (TextUtils.isEmpty(contentType)) {
            contentType = CONTENT_TYPE_GENERAL;
        }
        if (TextUtils.isEmpty(outputFilePath)) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        if (savedInstanceState != null) {
            // Recreated while the album was open: its answer comes to onActivityResult.
            return;
        }
        if (intent.getBooleanExtra(KEY_IS_DIRECT_TO_ALBUM, false)) {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
            pick.setType("image/*");
            pick.addCategory(Intent.CATEGORY_OPENABLE);
            if (pick.resolveActivity(getPackageManager()) != null) {
                startActivityForResult(pick, REQUEST_CODE_PICK_IMAGE);
                return;
            }
        }
        takePicture();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CODE_PICK_IMAGE) {
            return;
        }
        Uri uri = data == null ? null : data.getData();
        if (resultCode == RESULT_OK && uri != null && copyToOutput(uri)) {
            finishWithPicture();
        } else {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    /**
     * The camera's part: writes the placeholder picture to the output file.
     */
    private void takePicture() {
        if (writePlaceholder()) {
            finishWithPicture();
        } else {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    private void finishWithPicture() {
        Intent result = new Intent();
        result.putExtra(KEY_OUTPUT_FILE_PATH, outputFilePath);
        result.putExtra(KEY_CONTENT_TYPE, contentType);
        setResult(RESULT_OK, result);
        finish();
    }

    private File outputFile() {
        File file = new File(outputFilePath);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        return file;
    }

    private boolean copyToOutput(Uri uri) {
        InputStream in = null;
        OutputStream out = null;
        try {
            in = getContentResolver().openInputStream(uri);
            if (in == null) {
                return false;
            }
            out = new FileOutputStream(outputFile());
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            out.flush();
            return true;
        } catch (IOException | SecurityException e) {
            e.printStackTrace();
            return false;
        } finally {
            closeQuietly(in);
            closeQuietly(out);
        }
    }

    /**
     * Draws a card-shaped picture for the ID card kinds (85.6 x 54 mm) and a 4:3 one otherwise,
     * with the kind and the time written on it, and saves it as JPEG.
     */
    private boolean writePlaceholder() {
        boolean idCard = CONTENT_TYPE_ID_CARD_FRONT.equals(contentType) || CONTENT_TYPE_ID_CARD_BACK.equals(contentType);
        int width = 856;
        int height = idCard ? 540 : 642;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(idCard ? 0xFFE3EEF7 : 0xFFEEEEEE);

        Paint frame = new Paint(Paint.ANTI_ALIAS_FLAG);
        frame.setStyle(Paint.Style.STROKE);
        frame.setStrokeWidth(6);
        frame.setColor(0xFF8FA3B5);
        canvas.drawRoundRect(new RectF(20, 20, width - 20, height - 20), 24, 24, frame);

        Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
        text.setColor(Color.DKGRAY);
        text.setTextAlign(Paint.Align.CENTER);
        text.setTextSize(48);
        canvas.drawText(contentType, width / 2f, height / 2f - 20, text);
        text.setTextSize(32);
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date());
        canvas.drawText(time, width / 2f, height / 2f + 40, text);

        OutputStream out = null;
        try {
            out = new FileOutputStream(outputFile());
            boolean written = bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
            return written;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            closeQuietly(out);
            bitmap.recycle();
        }
    }

    private static void closeQuietly(java.io.Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ignored) {
            // nothing left to do with a stream that does not close
        }
    }
}
