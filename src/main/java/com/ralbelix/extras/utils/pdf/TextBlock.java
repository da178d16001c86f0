package com.ralbelix.extras.utils.pdf;

import java.util.ArrayList;
import java.util.List;

/**
 * Chunks keep insertion order. getChunks returns the live list.
 */
public class TextBlock {
    private List<StyledText> chunks = new ArrayList<StyledText>();

    public void addChunk(StyledText chunk) {
        chunks.add(chunk);
    }

    public List<StyledText> getChunks() {
        return chunks;
    }
}
