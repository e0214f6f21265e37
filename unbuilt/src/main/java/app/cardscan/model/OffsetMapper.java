/*
 * Converts cursor offsets between the original text and the same text with separators inserted, in
 * both directions. Each mode fixes where the separators fall. Mode 0 puts one after every two
 * characters, and mode 1 inserts three characters after the first two. Modes 2 to 4 place
 * separators at fixed group boundaries, and any other mode puts one after every four characters
 * with no limit.
 */
package app.cardscan.model;

import Z0.t_2;

// Offset mapping for several fixed separator layouts, selected by mode.
public final class OffsetMapper implements t_2 {

    /**
     * Shared instance in mode 0, the every-two layout.
     */
    public static final OffsetMapper DEFAULT = new OffsetMapper(0);

    /**
     * Chosen once at construction; values 0 to 4 select a fixed layout, and every other value
     * falls through to the every-four layout.
     */
    public final int mode;


    public OffsetMapper(int mode)
    {
        super();
        this.mode = mode;
    }


    @Override 
    public final int originalToTransformed(int offset)
    {
        switch(this.mode) {
            case 0: {
                int transformed;
                // Offset 0 maps to 0. Otherwise offset + offset/2 counts one separator per full
                // pair, minus one when offset is even, so the cursor stays before the separator
                // that follows a completed pair: 1→1, 2→2, 3→4, 4→5, 6→8.
                if(offset == 0) {
                    transformed = 0;
                }
                else {
                    int shifted = offset / 2 + offset;
                    transformed = offset % 2 == 0 ? shifted - 1 : shifted;
                }

                return transformed;
            }
            case 1: {
                // Three characters follow the second one: 2→2, but 3→6.
                return offset > 2 ? offset + 3 : offset;
            }
            case 2: {
                // Separators follow the fourth and tenth characters: 3→3, 4→5, 9→10, 10→12.
                if(offset > 3) {
                    if(offset <= 9) {
                        ++offset;
                    }
                    else {
                        offset += 2;
                    }
                }

                return offset;
            }
            case 3: {
                // Groups of four with up to three separators: 4→5, 8→10, 12→15, 13→16.
                if(offset > 3) {
                    if(offset <= 7) {
                        ++offset;
                    }
                    else if(offset <= 11) {
                        offset += 2;
                    }
                    else {
                        offset += 3;
                    }
                }

                return offset;
            }
            case 4: {
                // Same grouping with a fourth step from 16 up: 12→15, 16→20.
                if(offset > 3) {
                    if(offset <= 7) {
                        ++offset;
                    }
                    else if(offset <= 11) {
                        offset += 2;
                    }
                    else if(offset <= 15) {
                        offset += 3;
                    }
                    else {
                        offset += 4;
                    }
                }

                return offset;
            }
            default: {
                // offset/4 separators with no upper limit: 3→3, 4→5, 8→10, 20→25.
                return offset / 4 + offset;
            }
        }
    }

    @Override 
    public final int transformedToOriginal(int offset)
    {
        switch(this.mode) {
            case 0: {
                // Removes one position for every three transformed positions: 0→0, 4→3, 5→4, 8→6.
                return offset == 0 ? 0 : offset - offset / 3;
            }
            case 1: {
                // Positions past 3 lose three, so 6→3, while 3 and below are kept.
                return offset > 3 ? offset - 3 : offset;
            }
            case 2: {
                // Positions above 4 lose one, and those above 11 lose two: 5→4, 11→10, 12→10.
                if(offset > 4) {
                    if(offset <= 11) {
                        --offset;
                    }
                    else {
                        offset -= 2;
                    }
                }

                return offset;
            }
            case 3: {
                // 5 to 9 lose one, 10 to 14 lose two, and 15 and up lose three: 10→8, 15→12.
                if(offset > 4) {
                    if(offset <= 9) {
                        --offset;
                    }
                    else if(offset <= 14) {
                        offset -= 2;
                    }
                    else {
                        offset -= 3;
                    }
                }

                return offset;
            }
            case 4: {
                // Adds a fourth step from 20 up: 19→16, 20→16.
                if(offset > 4) {
                    if(offset <= 9) {
                        --offset;
                    }
                    else if(offset <= 14) {
                        offset -= 2;
                    }
                    else if(offset <= 19) {
                        offset -= 3;
                    }
                    else {
                        offset -= 4;
                    }
                }

                return offset;
            }
            default: {
                // Removes offset/5: 4→4, 5→4, 10→8.
                return offset - offset / 5;
            }
        }
    }


}
