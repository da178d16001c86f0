package com.ralbelix.extras.utils.pdf;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Text laid out by PdfReport, read back from the written page. */
@RunWith(RobolectricTestRunner.class)
public class PdfReportTest {

    @Test
    public void longTextIsWrittenToItsLastCharacter() throws Exception {
        // A 500 wide line holds 66 chars at size 15, so 200 chars take four lines.
        PdfReport report = new PdfReport(520, 800, 10, 10, 20, 20, null, "t");
        report.writeText("Courier", 15, new String(new char[198]).replace('\0', 'x') + "yz");
        assertTrue(report.toString().contains("(yz) Tj"));
    }
}
