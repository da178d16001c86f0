/*
 * File format plugin: write puts records on a stream, and read parses a stream into ImportedData.
 */
package com.ralbelix.workoutlog.data;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import org.xml.sax.SAXException;

public interface DataFormat {
    void write(FileOutputStream os, List measurements) throws IOException;
    ImportedData read(FileInputStream file) throws IOException, SAXException;
}
