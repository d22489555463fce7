/*
 * Static helpers for the app's media features. They copy a shared file or content Uri into the
 * folder in AppUtils.whatsappDir and register it with the media scanner, list the images of one
 * MediaStore bucket, map file paths to MediaStore Uris, and provide small UI helpers for toasts,
 * keyboard hiding, dp conversion and cached view lookup. Saving resolves a display name for the
 * Uri, copies the bytes with copyUriToFile, then calls scanMediaFile. Preferences and the reused
 * toast live in static fields, so every caller in the process shares them.
 */
package app.ads;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.util.SparseArray;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.loader.content.CursorLoader;

import app.model.GalleryImage;
import app.util.AppUtils;
import app.util.MediaScanListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class MediaUtils {

    /**
     * Created lazily by getPrefs on first use and reused for every later context.
     */
    public static SharedPreferences prefs = null;
    /**
     * The reused toast; toastContext records the context it was made for.
     */
    public static Toast toast;
    public static String lastPath;
    public static String lastMessage;
    public static boolean mediaScanned;
    public static Context toastContext;

    /**
     * Returns true once the copy is written and the scan requested, and false when no file name is
     * found or the copy throws. The name comes from the resolver's DISPLAY_NAME when the Uri has a
     * MIME type. Otherwise it comes from a file path decoded from a document Uri, or from an
     * OpenableColumns query as a last resort.
     */
    public static boolean saveMediaToGallery(Context context, String source) {
        Cursor nameCursor;
        String fileName = null;
        // A source starting with the content scheme is used as is. Any other value is treated as a
        // file path and wrapped through this app's FileProvider, whose authority is the package
        // name plus ".fileprovider". getUriForFile throws IllegalArgumentException for a file
        // outside the provider's configured paths.
        Uri uri = source.startsWith(ContentResolver.SCHEME_CONTENT) ? Uri.parse(source) :
                FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".fileprovider", new File(source));

        // The resolver reports no MIME type, so the code tries to map a document Uri back to a
        // real path.
        if(context.getContentResolver().getType(uri)==null) {
            String path = null;
            if (DocumentsContract.isDocumentUri(context, uri)) {
                if (DocumentsContract.EXTERNAL_STORAGE_PROVIDER_AUTHORITY.equals(uri.getAuthority())) {
                    // External storage ids look like "primary:DCIM/a.jpg". Only the primary volume
                    // is mapped, giving the external storage root plus "/DCIM/a.jpg".
                    String[] split = DocumentsContract.getDocumentId(uri).split(":");
                    if ("primary".equalsIgnoreCase(split[0])) {
                        path = Environment.getExternalStorageDirectory() + "/" + split[1];
                    }
                } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                    // The Downloads document id is parsed as a long, so a non-numeric id throws
                    // NumberFormatException out of this method.
                    String documentId = DocumentsContract.getDocumentId(uri);
                    path = getDataColumn(context,
                            ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"),
                                    Long.valueOf(documentId)), null, null);
                } else if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                    // Media ids look like "image:42". The prefix picks the image, video or audio
                    // table, and the number is matched against _id.
                    String[] split = DocumentsContract.getDocumentId(uri).split(":");
                    String type = split[0];
                    Uri contentUri = null;
                    if ("image".equals(type)) {
                        contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                    } else if ("video".equals(type)) {
                        contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                    } else if ("audio".equals(type)) {
                        contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                    }
                    path = getDataColumn(context, contentUri, "_id=?", new String[]{split[1]});
                }
            }
            if(path==null) { // can't get file path
                // Without a path, the Uri's own DISPLAY_NAME is used, but only when both the name
                // and size columns are present.
                Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
                if (cursor != null) {
                    int nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                    int sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE);
                    cursor.moveToFirst();
                    if(nameIndex >= 0 && sizeIndex >= 0) {
                        String name = cursor.getString(nameIndex);
                        String size = Long.toString(cursor.getLong(sizeIndex));

                        fileName = cursor.getString(nameIndex);
                    }
                    cursor.close();
                }
            } else {
                fileName = new File(path).getName();
            }
        } else {
            // With a MIME type, the name is read straight from the first row's DISPLAY_NAME
            // column.
            nameCursor = context.getContentResolver().query(uri, null, null, null, null);
            int nameIndex = nameCursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
            nameCursor.moveToFirst();
            fileName =  nameCursor.getString(nameIndex);
            nameCursor.close();
        }
        if (fileName == null) { // no name to save under
            return false;
        }
        // Reduces the name to its last path segment, for example "Download/a.png" to "a.png", so
        // the copy is placed directly in the output folder.
        fileName = new File(fileName).getName();
        // These are substring checks: "jpeg", "png" and "jpg" match anywhere in the name, while
        // gif needs the dot. So "clip.jpg.mp4" counts as an image. The two branches differ only in
        // the MIME type passed to the scanner.
        if (fileName.contains("jpeg") || fileName.contains("png") || fileName.contains("jpg") || fileName.contains(".gif")) {
            File outDir = AppUtils.whatsappDir;
            // Creates the folder and any missing parents on the first save.
            if (!outDir.exists()) {
                outDir.mkdirs();
            }
            // A file with the same name is overwritten, because FileOutputStream truncates it.
            File file = new File(outDir.getAbsolutePath() + "/" + fileName);
            try {
                copyUriToFile(file, uri, context);
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
            // outDir + "/" is the folder with a trailing separator; scanMediaFile appends the name
            // to it to form the full path.
            scanMediaFile(context, outDir + "/", file.getName(), "image/*");
        } else {
            File outDir = AppUtils.whatsappDir;
            if (!outDir.exists()) {
                outDir.mkdirs();
            }
            File file = new File(outDir.getAbsolutePath() + "/" + fileName);

            try {
                copyUriToFile(file, uri, context);
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }

            scanMediaFile(context, outDir + "/", file.getName(), "video/*");

        }
        return true;
    }


    /**
     * Returns the images of one MediaStore bucket, newest first by DATE_ADDED, as GalleryImage
     * objects that carry only the DATA path. The list is empty when nothing matches or no cursor
     * comes back.
     */
    public static List<GalleryImage> listBucketMedia(Context context, String id) {
        String order = MediaStore.Files.FileColumns.DATE_ADDED + " " + "DESC";
        String selection = MediaStore.Files.FileColumns.MEDIA_TYPE + "=" + MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE + " AND " +
                MediaStore.Images.Media.BUCKET_ID + " like?";
        String[] selectionArgs = new String[]{id};

        ArrayList<GalleryImage> images = new ArrayList<>();
        CursorLoader loader = new CursorLoader(context,
                getFilesContentUri(),
                getMediaProjection(),
                selection,
                selectionArgs,
                order
        );

        // loadInBackground runs the query synchronously on the calling thread.
        Cursor cursor = loader.loadInBackground();

        if (cursor != null && cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                String realPath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA));
                String dateAdded = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATE_ADDED));
                GalleryImage image = new GalleryImage();
                image.path = realPath;
                images.add(image);
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        return images;
    }


    /**
     * Reuses one Toast while the same context is passed, replacing its text and duration before
     * showing it again. A different context gets a new toast.
     */
    public static void showToast(Context context, String message) {
        if (toastContext==context) {
            toast.setText(message);
            toast.setDuration(Toast.LENGTH_SHORT);
        } else {
            toastContext = context;
            toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        }
        toast.show();
    }

    /**
     * Streams the Uri's content into file in 1024-byte chunks and closes both streams in finally,
     * even after a failure. Any error is rethrown as IllegalStateException, including a null
     * stream from the resolver, which surfaces as a NullPointerException inside the try.
     */
    public static void copyUriToFile(File file, Uri uri, Context context) {
        InputStream in=null;
        OutputStream out=null;

        int read;
        byte[] buffer = new byte[1024];

        try{
            in= context.getContentResolver().openInputStream(uri);
            out= new FileOutputStream(file);

            // read returns -1 at end of stream; the loop also stops on a zero-byte read.
            while((read = in.read(buffer)) > 0){

                out.write(buffer,0,read);
            }

        }catch(Exception e){
            e.printStackTrace();
            // The caller reports the save as failed.
            throw new IllegalStateException(e);
        } finally {
            try {
                if (in != null) in.close();
            }catch (IOException e) {
                e.printStackTrace();
            }
            try {
                if (out != null) out.close();
            } catch (IOException e) {
                e.printStackTrace();
            }


        }
    }


    /**
     * Uses the system display density rather than a context's, and truncates the result; for
     * example, 10 dp at density 2.75 gives 27 px.
     */
    public static int dpToPx(int dp) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dp * density);
    }


    /**
     * Caches child lookups in a SparseArray stored as the view's tag, so repeated calls for the
     * same id skip findViewById. The tag must be unset or already this cache; any other tag object
     * makes the cast throw ClassCastException. A child that is not found is cached as null and
     * looked up again on the next call.
     */
    @SuppressWarnings("unchecked")
    public static <T extends View> T findViewCached(final View view, final int id) {
        SparseArray<View> viewHolder = (SparseArray<View>) view.getTag();
        if (null == viewHolder) {
            viewHolder = new SparseArray<View>();
            view.setTag(viewHolder);
        }
        View childView = viewHolder.get(id);
        if (null == childView) {
            childView = view.findViewById(id);
            viewHolder.put(id, childView);
        }
        return (T) childView;
    }

    /**
     * Returns capture group 1 of the first match, or "" when there is none. The regex needs at
     * least one group, or group(1) throws IndexOutOfBoundsException. For example, data "id=42;"
     * with regex "id=(\\d+)" yields "42".
     */
    public static String extractByRegex(String data, String regex) {
        String result = "";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(data);
        if (matcher.find()) {
            result = matcher.group(1);
        }
        return result;
    }


    /**
     * Rethrows only VirtualMachineError, ThreadDeath and LinkageError; any other throwable returns
     * normally, so the caller can go on handling it.
     */
    public static void rethrowIfFatal(final Throwable t) {
        if (t instanceof VirtualMachineError) {
            throw (VirtualMachineError) t;
        } else if (t instanceof ThreadDeath) {
            throw (ThreadDeath) t;
        } else if (t instanceof LinkageError) {
            throw (LinkageError) t;
        }
    }


    /**
     * Returns the DATA column of the first matching row, or null when there is no cursor or no
     * row. The finally block closes the cursor on every path, including the early return.
     */
    public static String getDataColumn(Context context, Uri uri, String selection,
                                        String[] selectionArgs) {

        Cursor cursor = null;
        final String column = MediaStore.MediaColumns.DATA;
        final String[] projection = {
                column
        };

        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs,
                    null);
            if (cursor != null && cursor.moveToFirst()) {
                final int columnIndex = cursor.getColumnIndexOrThrow(column);
                return cursor.getString(columnIndex);
            }
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return null;
    }

    /**
     * Opens the private "wa_data" preferences from the application context on the first call and
     * returns that same instance afterward, whatever context later callers pass.
     */
    public static SharedPreferences getPrefs(Context context) {
        if (prefs == null) {
            prefs = context.getApplicationContext().getSharedPreferences("wa_data", Context.MODE_PRIVATE);
        }
        return prefs;
    }

    /**
     * Columns requested for bucket listings; listBucketMedia reads DATA and DATE_ADDED from them.
     */
    public static String[] getMediaProjection() {

        List<String> projection = new ArrayList<>(
                Arrays.asList(
                        MediaStore.Files.FileColumns._ID,
                        MediaStore.Files.FileColumns.DATA,
                        MediaStore.Files.FileColumns.DATE_ADDED,
                        MediaStore.Files.FileColumns.MEDIA_TYPE,
                        MediaStore.Files.FileColumns.MIME_TYPE,
                        MediaStore.Files.FileColumns.TITLE,
                        MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
                        MediaStore.Images.Media.BUCKET_ID
                )
        );
        return projection.toArray(new String[projection.size()]);
    }

    public static Uri getFilesContentUri() {
        // The Files table of the external volume, covering all media types; listBucketMedia
        // narrows it to images.
        return MediaStore.Files.getContentUri(MediaStore.VOLUME_EXTERNAL);
    }

    /**
     * Finds the image row whose DATA exactly equals path and builds its content Uri from the _id,
     * for example id 42 gives the images table Uri ending in "/42". Returns null when no row
     * matches.
     */
    public static Uri getImageUriForPath(String path, Context context) {
        Uri uri = null;
        Cursor cursor = context.getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID},
                MediaStore.Images.Media.DATA + "=? ",
                new String[]{path}, null);
        if (cursor != null && cursor.moveToFirst()) {
            int idIndex = cursor.getColumnIndex(MediaStore.Images.Media._ID);
            int id = cursor.getInt(idIndex);
            cursor.close();
            uri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "" + id);
        } else if (cursor != null) {
            cursor.close();
        }
        return uri;
    }

    /**
     * The same exact-path lookup against the video table, returning null when the path is not
     * indexed.
     */
    public static Uri getVideoUriForPath(String path, Context context) {
        Uri uri = null;
        Cursor cursor = context.getContentResolver().query(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Video.Media._ID},
                MediaStore.Video.Media.DATA + "=? ",
                new String[]{path}, null);
        if (cursor != null && cursor.moveToFirst()) {
            int idIndex = cursor.getColumnIndex(MediaStore.Video.Media._ID);
            int id = cursor.getInt(idIndex);
            cursor.close();
            uri = Uri.withAppendedPath(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "" + id);
        } else if (cursor != null) {
            cursor.close();
        }
        return uri;
    }


    /**
     * Returns the stored wa_tree_uri value, or the empty default when none was saved.
     */
    public static String getSavedTreeUri(Context context) {
        return getPrefs(context).getString("wa_tree_uri", "");
    }

    /**
     * Hides the soft keyboard for the view's window, but only while the input method is active.
     */
    public static void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(
                Context.INPUT_METHOD_SERVICE);

        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
        }
    }


    /**
     * Asks the scanner to index path plus the last segment of name, under the given MIME type.
     * path must end with a separator because the two are joined without one, as in "/x/Saved/" +
     * "a.jpg". Exceptions are logged and swallowed, so the caller is not told if the request
     * failed.
     */
    public static void scanMediaFile(Context context, String path, String name, String type) {
        try {
            MediaScannerConnection.scanFile(
                    context,
                    new String[]{(path + new File(name).getName())},
                    new String[]{type},
                    new MediaScanListener()
            );

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
