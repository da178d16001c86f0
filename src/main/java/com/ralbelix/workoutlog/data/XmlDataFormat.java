/*
 * Imports and exports the app's data as a UTF-8 XML document whose data root holds a
 * TAG_RECORD_TYPES list and a records list. write emits every record type known to DataManager,
 * then the given records, each naming its type. read registers listeners on android.sax element
 * paths for the same element names, parses the stream, and returns the ImportedData the listeners
 * fill. Element names on both sides must stay identical, or exported files stop importing.
 */
package com.ralbelix.workoutlog.data;

import android.content.Context;
import android.sax.Element;
import android.sax.RootElement;
import android.text.TextUtils;
import android.util.Xml;

import com.ralbelix.extras.ui.tags.BaseTag;
import com.ralbelix.extras.utils.ViewUtils;
import com.ralbelix.workoutlog.R;
import com.ralbelix.workoutlog.data.model.ExerciseSet;
import com.ralbelix.workoutlog.data.model.Workout;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.xml.sax.SAXException;
import org.xmlpull.v1.XmlSerializer;

public class XmlDataFormat implements DataFormat {
    /**
     * These fields are static, so each new instance overwrites both messages with strings from its
     * own context, and read uses whichever was set last.
     */
    private static String unavailableMessage;
    private static String corruptedMessage;
    /**
     * A null namespace writes plain, unprefixed element names.
     */
    private static final String NAMESPACE = null;

    public XmlDataFormat(Context context){
        corruptedMessage = context.getString(R.string.message_FILE_IS_CORRUPTED);
        unavailableMessage = context.getString(R.string.message_FILE_IS_CURRENTLY_UNAVAILABLE);
    }

    @Override
    public ImportedData read(FileInputStream inputStream)
            throws IOException, SAXException {
        ImportedData importedData = new ImportedData();
        RootElement root = new RootElement("data");
        // All listeners must be bound before Xml.parse runs, because parsing drives them element
        // by element.
        bindRecordTypes(importedData, root);
        bindRecords(importedData, root);
        try {
            Xml.parse(inputStream,
                    Xml.Encoding.UTF_8,
                    root.getContentHandler());
        } catch (IOException e){
            throw new IOException(unavailableMessage);
        } catch (SAXException e) {
            throw new SAXException(corruptedMessage);
        } finally {
            // The stream is closed on every path, including after a parse error.
            inputStream.close();
        }
        return importedData;
    }

    private void bindRecords(ImportedData importedData, RootElement root) {
        Element record = root.getChild("records").getChild("record");

        List<Workout> sourceRecords = importedData.records;
        Map<Workout, List<String>> recordTags = importedData.tagNamesByRecord;
        Map<Workout , ExerciseSet> recordTemplates = importedData.recordTypeByRecord;
        List<ExerciseSet> sourceTemplates = importedData.recordTypes;

        // One workout, one tag list and one type object are shared by all record listeners and
        // reused for every record element; the end listener on record also receives the output
        // collections.
        final Workout workout = new Workout();
        final List<String> tagNames = new ArrayList();
        final ExerciseSet recordType = new ExerciseSet();

        record.setEndElementListener(new FilterEndListener(this, workout, recordType, tagNames, sourceRecords, recordTags, recordTemplates));
        // The record's TAG_RECORD_TYPE child carries the type name written by writeRecordTypeName;
        // its listener gets the list of imported types.
        record.getChild("TAG_RECORD_TYPE").setEndTextElementListener(new ExerciseTagListener(this, sourceTemplates, recordType));
        record.getChild("date").setEndTextElementListener(new WorkoutDateListener(this, workout));
        record.getChild("tags").getChild("tag").setEndTextElementListener(new TagListener(this, tagNames));
        record.getChild("description").setEndTextElementListener(new WorkoutNoteListener(this, workout));
        record.getChild("value").setEndTextElementListener(new WorkoutWeightListener(this, workout));
    }

    private void bindRecordTypes(ImportedData importedData, RootElement root) {
        Element template = root
                .getChild("TAG_RECORD_TYPES")
                .getChild("TAG_RECORD_TYPE");

        // The start listener runs as each TAG_RECORD_TYPE opens, before its children; the child
        // listeners below fire as each child element ends with its text.
        template.setStartElementListener(new ExerciseStartListener(this, importedData));

        template
                .getChild("name")
                .setEndTextElementListener(new ExerciseNameListener(this, importedData));

        template
                .getChild("TAG_COLOR")
                .setEndTextElementListener(new ExerciseColorListener(this, importedData));

        template
                .getChild("TAG_DESCRIPTION_TOGGLE")
                .setEndTextElementListener(new DescriptionToggleListener(this, importedData));

        template
                .getChild("TAG_TAGS_TOGGLE")
                .setEndTextElementListener(new TagsToggleListener(this, importedData));

        template
                .getChild("TAG_TIME_TOGGLE")
                .setEndTextElementListener(new TimeToggleListener(this, importedData));

        // This element holds the constant name written by writeValueToggle, unlike the integer
        // toggles above.
        template
                .getChild("TAG_VALUE_TOGGLE")
                .setEndTextElementListener(new ValueToggleListener(this, importedData));

        template.getChild("TAG_MIN")
                .setEndTextElementListener(new ValueMinListener(this, importedData));

        template
                .getChild("TAG_MAX")
                .setEndTextElementListener(new ValueMaxListener(this, importedData));

        template
                .getChild("TAG_FRACTION_DIGITS")
                .setEndTextElementListener(new ExerciseValueListener(this, importedData));

        template
                .getChild("TAG_SENSITIVITY")
                .setEndTextElementListener(new ExerciseSecondaryValueListener(this, importedData));
    }

    @Override
    public void write(FileOutputStream os, List records)
            throws IOException {
        XmlSerializer serializer = Xml.newSerializer();
        serializer.setOutput(os, "UTF-8");

        // The true argument writes standalone="yes" in the XML declaration.
        serializer.startDocument("UTF-8", true);

        serializer.startTag(NAMESPACE, "data");

        serializer.startTag(NAMESPACE, "TAG_RECORD_TYPES");
        // Every record type is exported, including types that no record in records uses.
        List<ExerciseSet> templates = DataManager.getInstance().getRecordTypes();
        for (ExerciseSet template : templates) {
            serializer.startTag(NAMESPACE, "TAG_RECORD_TYPE");
                writeDescriptionToggle(serializer, template);
                writeTagsToggle(serializer, template);
                writeTimeToggle(serializer, template);
                writeValueToggle(serializer, template);
                writeColor(serializer, template);
                writeName(serializer, template);
                writeMin(serializer, template);
                writeMax(serializer, template);
                writeFractionDigits(serializer, template);
                writeSensitivity(serializer, template);
            serializer.endTag(NAMESPACE, "TAG_RECORD_TYPE");
        }
        serializer.endTag(NAMESPACE, "TAG_RECORD_TYPES");

        serializer.startTag(NAMESPACE, "records");
        // The list is raw; each element is cast to Workout.
        for(Object obj : records){
            Workout workout = (Workout)obj;
            serializer.startTag(NAMESPACE, "record");
                writeDate(serializer, workout);
                writeValue(serializer, workout);
                writeDescription(serializer, workout);
                writeTags(serializer, workout);
                writeRecordTypeName(serializer, workout);
            serializer.endTag(NAMESPACE, "record");
        }
        serializer.endTag(NAMESPACE, "records");
        serializer.endTag(NAMESPACE, "data");

        serializer.endDocument();

        os.flush();
        // The stream is flushed and closed here, so the caller cannot write to it afterwards.
        os.close();
    }

    private void writeRecordTypeName(XmlSerializer serializer, Workout workout)
            throws IOException {
        // Looks up the type by id and stores its name, not the id.
        ExerciseSet template = DataManager.getInstance().getRecordType(workout.getTypeId());
        writeElement(serializer, "TAG_RECORD_TYPE", template.getName());
    }

    private void writeTag(XmlSerializer serializer, BaseTag tag)
            throws IOException {
        writeElement(serializer, "tag", tag.getName());
    }

    private void writeElement(XmlSerializer serializer, String element, String value)
            throws IOException {
        // Null or empty values become an empty element, so every child element is always present;
        // XmlSerializer.text escapes characters such as & and <.
        value = TextUtils.isEmpty(value) ? "" : value;
        serializer.startTag(NAMESPACE, element);
        serializer.text(value);
        serializer.endTag(NAMESPACE, element);
    }

    private void writeDescriptionToggle(XmlSerializer serializer, ExerciseSet recordType)
            throws IOException {
        // Each toggle is written as the decimal text of the Integer that
        // ViewUtils.booleanToInteger returns.
        Integer description = ViewUtils.booleanToInteger(recordType.isDescriptionOn());
        writeElement(serializer, "TAG_DESCRIPTION_TOGGLE", description.toString());
    }

    private void writeTagsToggle(XmlSerializer serializer, ExerciseSet recordType)
            throws IOException {
        Integer tags = ViewUtils.booleanToInteger(recordType.isTagsOn());
        writeElement(serializer, "TAG_TAGS_TOGGLE", tags.toString());
    }

    private void writeTimeToggle(XmlSerializer serializer, ExerciseSet recordType)
            throws IOException {
        Integer time = ViewUtils.booleanToInteger(recordType.isTimeOn());
        writeElement(serializer, "TAG_TIME_TOGGLE", time.toString());
    }

    private void writeValueToggle(XmlSerializer serializer, ExerciseSet recordType)
            throws IOException {
        // Stores the name() of the type's value style constant.
        String name = recordType.getType().name();
        writeElement(serializer, "TAG_VALUE_TOGGLE", name);
    }

    private void writeColor(XmlSerializer serializer, ExerciseSet recordType)
            throws IOException {
        Integer color = recordType.getColor();
        // Written as signed decimal: an opaque colour 0xFF00FF00 becomes -16711936.
        writeElement(serializer, "TAG_COLOR", color.toString());
    }

    private void writeName(XmlSerializer serializer, ExerciseSet recordType)
            throws IOException {
        String name = recordType.getName();
        writeElement(serializer, "name", name);
    }

    private void writeMin(XmlSerializer serializer, ExerciseSet recordType)
            throws IOException {
        // Min, max, fraction digits and sensitivity are boxed to Integer and written as decimal
        // text.
        Integer min = recordType.getMin();
        writeElement(serializer, "TAG_MIN", min.toString());
    }

    private void writeMax(XmlSerializer serializer, ExerciseSet recordType)
            throws IOException {
        Integer max = recordType.getMax();
        writeElement(serializer, "TAG_MAX", max.toString());
    }

    private void writeSensitivity(XmlSerializer serializer, ExerciseSet recordType)
            throws IOException {
        Integer sensitivity = recordType.getSensitivity();
        writeElement(serializer, "TAG_SENSITIVITY", sensitivity.toString());
    }

    private void writeFractionDigits(XmlSerializer serializer, ExerciseSet recordType)
            throws IOException {
        Integer fractionDigits = recordType.getFractionDigits();
        writeElement(serializer, "TAG_FRACTION_DIGITS", fractionDigits.toString());
    }

    private void writeDate(XmlSerializer serializer, Workout workout)
            throws IOException {
        // The timestamp is written as decimal milliseconds.
        String value = Long.valueOf(workout.getTimestamp()).toString();
        writeElement(serializer, "date", value);
    }

    private void writeValue(XmlSerializer serializer, Workout workout)
            throws IOException {
        // Double.toString ignores locale: 72.5 writes as 72.5 and 100 writes as 100.0.
        String weight = Double.valueOf(workout.getValue()).toString();
        writeElement(serializer, "value", weight);
    }

    private void writeDescription(XmlSerializer serializer, Workout workout)
            throws IOException {
        String description = workout.getComment();
        writeElement(serializer, "description", description);
    }

    private void writeTags(XmlSerializer serializer, Workout workout)
            throws IOException {
        List<BaseTag> tags = workout.getTags();
        // The tags element is written even when a record has no tags, which leaves it empty.
        serializer.startTag(NAMESPACE, "tags");
        for (BaseTag tag : tags) {
            writeTag(serializer, tag);
        }
        serializer.endTag(NAMESPACE, "tags");
    }
}
