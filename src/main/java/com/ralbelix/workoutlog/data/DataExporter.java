/*
 * Writes every record from DataManager to a file through a given DataFormat, either under a
 * per-profile folder on external storage or in the app cache. Each export writes to the name plus
 * "_tmp". Only once the writer has finished does it delete any file with the final name and rename
 * the temp file to it, so a failed write leaves an earlier export alone. Static helpers map format
 * index 0, 1 or 2 to an extension, a writer and a MIME type, and these must stay in step. Errors
 * reach the caller as the original exception objects.
 */
package com.ralbelix.workoutlog.data;

import android.app.Activity;
import android.content.Context;
import android.os.Environment;

import com.ralbelix.extras.core.user.User;
import com.ralbelix.workoutlog.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

public class DataExporter {
    private static final String TAG = DataExporter.class.getName();

    private Context context;
    /**
     * Static, so each constructor call overwrites the text with strings from its own context's
     * resources.
     */
    private static String noDataMessage;
    private static String sdCardUnavailableMessage;
    private static String couldNotCreateFileMessage;
    private static String wrongFilenameMessage;


    public DataExporter(Context context) {
        this.context = context;
        noDataMessage = context.getResources().getString(R.string.message_NO_DATA_TO_STORE);
        sdCardUnavailableMessage = context.getResources().getString(R.string.message_SD_CARD_IS_NOT_AVAILABLE);
        couldNotCreateFileMessage = context.getResources().getString(R.string.message_COULDN_T_CREATE_FILE);
        wrongFilenameMessage = context.getResources().getString(R.string.message_WRONG_FILENAME);
    }

    public File exportData(String filename, DataFormat writer) {
        // The suffix is four characters long, which length() - 4 below strips again: "log.csv"
        // becomes "log.csv_tmp" and then goes back to "log.csv".
        filename += "_tmp";
        File dir = new File(getExportDirectory(DataManager.getInstance().getCurrentProfile()));
        dir.mkdirs();
        File file = new File(dir, filename);
        try {
            file.createNewFile();
            List measurements = DataManager.getInstance().getAllRecords();
            // Stops before any output, with the localized no-data message, when there are no
            // records, whether the list is null or empty.
            if(measurements == null || measurements.size() == 0){
                throw (new Exception(noDataMessage));
            }
            FileOutputStream output = new FileOutputStream(file);
            try {
                writer.write(output, measurements);
                output.flush();
            } finally {
                output.close();
            }
            File target = new File(dir, filename.substring(0, filename.length() - 4));
            // An earlier export of the same name is removed first so the rename can take its
            // place.
            target.delete();
            file.renameTo(target);
            return target;

        } catch (Throwable e) {
            // rethrow always throws, so this throw is never reached; it only lets the compiler see
            // the method end.
            throw rethrow(e);
        }
    }

    /**
     * Same steps as exportData, but in the app cache directory; no directory is made here, and
     * FileOutputStream creates the temp file itself.
     */
    public File exportDataToCache(String filename, DataFormat writer) {
        filename += "_tmp";
        File cacheFile = getCacheFile(filename);
        try {
            List measurements = DataManager.getInstance().getAllRecords();
            if(measurements == null || measurements.size() == 0){
                throw (new Exception(noDataMessage));
            }

            FileOutputStream output = new FileOutputStream(cacheFile);
            try {
                writer.write(output, measurements);
                output.flush();
            } finally {
                output.close();
            }

            File target = getCacheFile(filename.substring(0, filename.length() - 4));
            target.delete();
            cacheFile.renameTo(target);
            return target;

        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    private File getCacheFile(String filename) {
        File cacheDir = context.getCacheDir();
        String path = cacheDir + File.separator + filename;
        return new File(path);
    }

    /**
     * Builds <external storage>/WorkoutLog/<profile name>/cache/ with a trailing separator; a null
     * user throws NullPointerException.
     */
    public static String getExportDirectory(User user){
        return Environment.getExternalStorageDirectory() + File.separator
                + "WorkoutLog" + File.separator + user.getName() + File.separator + "cache"+ File.separator;
    }

    /**
     * Index 0, 1 or 2 gives .xml, .csv or .pdf, and any other index gives null; a null Integer
     * throws NullPointerException when the switch unboxes it.
     */
    public static String getFileExtension(Integer whichFormat) {
        String fileExtension;
        switch(whichFormat){
            case 0:
                fileExtension = ".xml"; break;
            case 1:
                fileExtension = ".csv"; break;
            case 2:
                fileExtension = ".pdf"; break;
            default:
                fileExtension = null; break;
        }
        return fileExtension;
    }

    public static DataFormat createFormat(int whichFormat, Activity activity) {
        DataFormat writer;
        switch(whichFormat){
            case 0:
                writer = new XmlDataFormat(activity); break;
            case 1:
                writer = new CsvWorkoutFormat(activity); break;
            case 2:
                writer = new PdfExporter(activity); break;
            default:
                writer = null; break;
        }
        return writer;
    }

    public static String getMimeType(int whichFormat) {
        String mime;
        switch(whichFormat){
            case 0:
                mime = "text/xml";
                break;
            case 1:
                mime = "text/csv";
                break;
            case 2:
                mime = "application/pdf";
                break;
            default:
                mime = "text/plain";
                break;
        }
        return mime;
    }

    /**
     * Clears both names that exportDataToCache can leave in the cache: the final file and its
     * "_tmp" twin.
     */
    public static void deleteCachedFiles(Activity activity, String fileName) {
        File temp = new File(activity.getCacheDir(), fileName);
        File tempTmp = new File(activity.getCacheDir(), fileName + "_tmp");
        if(temp.exists()){
            temp.delete();
        }
        if(tempTmp.exists()){
            tempTmp.delete();
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // At the call sites T is inferred as RuntimeException; the cast is erased, so it never
        // fails and the original throwable is thrown as is.
        throw (T) thrown;
    }
}
