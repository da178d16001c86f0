/*
 * Converts workouts to delimited text and back. write() emits a row of localized labels, then, for
 * each workout, its date and time, record type name, value, comment and " # "-joined tag names,
 * separated by the csv_separator preference. read() skips the first line and finds each row's
 * leading date, taking the separator from the character after it. It then fills an ImportedData
 * with the records, their distinct record types, and each record's tag names and type, looking
 * types up by name and creating or widening them as rows arrive.
 */
package com.ralbelix.workoutlog.data;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.ralbelix.extras.ui.picker.ValueInputStyle;
import com.ralbelix.extras.ui.tags.BaseTag;
import com.ralbelix.workoutlog.R;
import com.ralbelix.workoutlog.data.model.ExerciseSet;
import com.ralbelix.workoutlog.data.model.Workout;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@SuppressLint("SimpleDateFormat")
public class CsvWorkoutFormat implements DataFormat {

    private static String corruptedMessage;
    private static String unavailableMessage;
    private static String emptyMessage;
    private Context context;

    /**
     * Each construction overwrites these static messages, so every instance reports errors with
     * the strings of the latest one built.
     */
    public CsvWorkoutFormat(Context context) {
        this.context = context;
        emptyMessage = context.getString(R.string.message_FILE_IS_EMPTY);
        corruptedMessage = context.getString(R.string.message_FILE_IS_CORRUPTED);
        unavailableMessage = context.getString(R.string.message_FILE_IS_CURRENTLY_UNAVAILABLE);
    }

    @Override
    public void write(FileOutputStream outStream, List workouts) throws IOException {

        String separator = getSeparator();
        StringBuilder builder = new StringBuilder();
        String value = context.getString(R.string.value);
        String name = context.getString(R.string.name);
        String description = context.getString(R.string.description_label);
        String date = context.getString(R.string.date_label);
        String tags = context.getString(R.string.tags);

        builder.append(date + separator + name + separator + value + separator
                + description + separator + tags + "\n");

        // read() takes the separator from the character right after the date and time.
        final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Calendar c = Calendar.getInstance();
        DataManager manager = DataManager.getInstance();

        for (Workout w : (List<Workout>) workouts) {

            StringBuilder sb = new StringBuilder();

            c.setTimeInMillis(w.getTimestamp());

            // Each tag is followed by the marker, so tags a and b give "a # b # "; on import,
            // split(" # ") drops the trailing empty piece.
            for (BaseTag t : w.getTags()) {
                sb.append(stripSeparator(t.getName()) + " # ");
            }

            // Each type id must resolve to a record type through DataManager, since that type's
            // name is read directly.
            builder.append(sdf.format(c.getTime()) + separator
                    + stripSeparator(manager.getRecordType(w.getTypeId()).getName()) + separator
                    + w.getValue() + separator
                    + stripSeparator(w.getComment()) + separator
                    + sb.toString() + "\n");
        }
        outStream.write(builder.toString().getBytes());
        outStream.flush();
    }

    @Override
    public ImportedData read(FileInputStream inStream) throws IOException {
        boolean isEmpty = true;
        ImportedData result = new ImportedData();

        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(inStream));

            String line;
            boolean headerSkipped = false;
            while ((line = reader.readLine()) != null) {

                if (headerSkipped == false) {
                    headerSkipped = true;
                    continue; // do not parse top of file
                }

                // construct a replica of imported data
                Workout w = new Workout();

                // parse a line
                Pattern pattern = Pattern.compile("\\d\\d\\d\\d-\\d\\d-\\d\\d ((\\d\\d):?)*");
                Matcher matcher = pattern.matcher(line);
                Integer year = null;
                Integer month = null;
                Integer day = null;
                Integer hour = null;
                Integer minute = null;
                Integer second = null;
                // Only the first date-like match, the one that starts the line, sets the fields.
                if (matcher.find()) {
                    String v = matcher.group();

                    // Offsets follow yyyy-MM-dd HH:mm:ss: a full match is 19 characters, giving
                    // hour, minute and second at 11-13, 14-16 and 17-19; a match of the date and
                    // its space alone is 11 characters and leaves all three at 0.
                    year = Integer.valueOf(v.substring(0, 4));
                    month = Integer.valueOf(v.substring(5, 7));
                    day = Integer.valueOf(v.substring(8, 10));
                    hour = 0;
                    minute = 0;
                    second = 0;
                    if (v.length() > 11) {
                        hour = Integer.valueOf(v.substring(11, 13));
                    }
                    if (v.length() > 14) {
                        minute = Integer.valueOf(v.substring(14, 16));
                    }
                    if (v.length() > 17) {
                        second = Integer.valueOf(v.substring(17, 19));
                    }
                }

                // A match sets all six, so only a row with no date-like text gets here; the catch
                // below swaps this message for the corrupted-file one.
                if ((year == null) || (month == null) || (day == null)
                        || (hour == null) || (minute == null) || (second == null)) {
                    throw new IOException("Incorrect Date format");
                }

                // The separator is the one character after the matched date and time, which may
                // lack seconds or minutes.
                String separator = line.substring(matcher.end(), matcher.end() + 1);

                // split takes a regular expression and drops trailing empty strings, so the row
                // date,name,value,, written with no comment and no tags gives three parts, and
                // both keep their defaults.
                String[] parts = line.split(separator);

                String typeName = parts[1];

                Double value = null;
                if (parts.length - 1 >= 2) {
                    value = Double.valueOf(parts[2]);
                }
                String comment = "";
                if (parts.length - 1 >= 3) {
                    comment = parts[3];
                }

                List<String> tags = new ArrayList<>();
                if (parts.length - 1 >= 4) {
                    Collections.addAll(tags, parts[4].split(" # "));
                }
                Calendar c = Calendar.getInstance();
                c.set(Calendar.YEAR, year.intValue());
                c.set(Calendar.MONTH, month.intValue() - 1);
                c.set(Calendar.DAY_OF_MONTH, day.intValue());
                c.set(Calendar.HOUR_OF_DAY, hour.intValue());
                c.set(Calendar.MINUTE, minute.intValue());
                c.set(Calendar.SECOND, second.intValue());

                w.setTimestamp(c.getTimeInMillis());
                if (value != null) {
                    w.setValue(value.doubleValue());
                }
                w.setComment(comment);

                // The copy is the object stored and used as the map key for tags and record type.
                Workout copy = new Workout(w);

                // The shared result lets later rows reuse types created by earlier ones; a new
                // type joins recordTypes only here, and the contains check lists each type once.
                ExerciseSet rt = resolveRecordType(result, typeName, value, comment, tags);
                result.records.add(copy);
                if (!result.recordTypes.contains(rt)) {
                    result.recordTypes.add(rt);
                }
                result.tagNamesByRecord.put(copy, tags);
                result.recordTypeByRecord.put(copy, rt);
                isEmpty = false;
            }

        } catch (FileNotFoundException e) {
            // Caught before its superclass IOException so that it keeps the unavailable message.
            throw new FileNotFoundException(unavailableMessage);
        } catch (IOException e) {
            throw new IOException(corruptedMessage);
        } catch (NumberFormatException e) {
            throw new NumberFormatException(corruptedMessage);
        }
        // Outside the try, so this message is kept; an empty file or one holding only a header
        // lands here.
        if (isEmpty) {
            throw new IOException(emptyMessage);
        }
        return result;
    }

    /**
     * Returns the type named typeName from data, widened to the value, or a new type that the
     * caller must add to data.recordTypes.
     */
    private ExerciseSet resolveRecordType(ImportedData data, String typeName, Double value, String comment, List<String> tags) {
        ExerciseSet rt = null;
        // Record types are matched by exact name, and the first match wins.
        for (ExerciseSet t : data.recordTypes) {
            if (t.getName().equals(typeName)) {
                rt = t;

                // Ranges compare integer parts: a value of 12.7 counts as 12, so a type with max
                // 10 and min 15 ends with both at 12.
                int maxScore = rt.getMax();
                int minScore = rt.getMin();
                if (value != null) {
                    if (value.intValue() > maxScore) {
                        rt.setMax(value.intValue());
                    }
                    if (value.intValue() < minScore) {
                        rt.setMin(value.intValue());
                    }
                    // Any row with a value makes the type STANDARD, even one first created as NONE
                    // by a row without a value.
                    rt.setValueType(ValueInputStyle.STANDARD);
                }
                break;
            }
        }
        if (rt == null) {
            // No record type of that name yet: create one.
            rt = new ExerciseSet();
            // A new entry starts with sensitivity 25 and a random colour.
            rt.setSensitivity(25);
            rt.setName(typeName);
            rt.setColor(randomColor());
            if (value != null) {
                rt.setMax(value.intValue());
                rt.setMin(value.intValue());
                rt.setValueType(ValueInputStyle.STANDARD);
            } else {
                rt.setValueType(ValueInputStyle.NONE);
            }
        }
        // Set again on every row, so the last row for a record type decides both flags.
        rt.setTagsOn(!tags.isEmpty());
        rt.setDescriptionOn(!TextUtils.isEmpty(comment));
        return rt;
    }

    /**
     * @return color in form of RGB
     */
    private int randomColor() {
        // nextInt(255) yields 0 to 254, so no channel reaches 255.
        Random rnd = new Random();
        return Color.rgb(rnd.nextInt(255), rnd.nextInt(255), rnd.nextInt(255));
    }

    private String stripSeparator(String value) {
        // A null or empty value is returned unchanged. Line breaks become spaces, so a
        // multi-line description stays on its row.
        if (!TextUtils.isEmpty(value)) {
            value = value.replace('\n', ' ');
            String separator = getSeparator();
            int index;
            // Each pass removes one separator character: with a comma, a,b,c becomes ab,c and then
            // abc.
            while ((index = value.indexOf(separator)) != -1) {
                value = value.substring(0, index)
                        + value.substring(index + 1, value.length());
            }
        }
        return value;
    }

    /**
     * Read on every call, so a changed preference applies to the next write; read() ignores it and
     * uses the character found in the file.
     */
    private String getSeparator() {
        final SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        return sharedPrefs.getString("csv_separator", ",");
    }

}
