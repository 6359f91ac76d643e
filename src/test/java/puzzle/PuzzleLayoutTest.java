/*
 * Lays out every LayoutFactory puzzle for two to nine photos on a 600×600 canvas and checks that
 * each has one area per photo, that the areas cover the canvas and that no two overlap. It then
 * checks that padding insets each slot.
 */
package puzzle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.graphics.RectF;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import factory.LayoutFactory;

@RunWith(RobolectricTestRunner.class)
public class PuzzleLayoutTest {

    /** Every variant the collage lists for two to nine photos has one slot a photo, and the slots tile the canvas. */
    @Test
    public void eachVariantTilesTheCanvasWithOneSlotAPhoto() {
        // These are the variant counts by photo count: index 0 means two photos with 6 variants
        // (0..5), and index 7 means nine photos with 8 variants.
        int[] variants = {6, 6, 8, 17, 12, 9, 11, 8};
        for (int count = 2; count <= 9; count++) {
            for (int variant = 0; variant < variants[count - 2]; variant++) {
                PuzzleLayout layout = LayoutFactory.createLayout(count, variant);
                String name = count + "/" + variant;
                assertEquals(name, count, layout.areas.size());
                layout.layout(new RectF(0, 0, 600, 600), 0);
                float covered = 0;
                for (PuzzleLayout.Area area : layout.areas) {
                    covered += area.rect.width() * area.rect.height();
                    for (PuzzleLayout.Area other : layout.areas) {
                        RectF overlap = new RectF(area.rect);
                        // intersect shrinks the copy to the shared region. Allowing up to one
                        // square unit lets neighbouring slots share an edge.
                        assertFalse(name, other != area && overlap.intersect(other.rect) && overlap.width() * overlap.height() > 1);
                    }
                }
                assertEquals(name, 600 * 600, covered, 10);
            }
        }
        // padding insets each slot on every side
        PuzzleLayout weighted = LayoutFactory.createLayout(2, 2);
        weighted.layout(new RectF(0, 0, 300, 300), 5);
        // Without padding, the slots split at y=100 of 300. The top slot 0..100 becomes 5..95 and
        // the bottom slot 100..300 becomes 105..295.
        assertEquals(new RectF(5, 5, 295, 95), weighted.areas.get(0).rect);
        assertEquals(new RectF(5, 105, 295, 295), weighted.areas.get(1).rect);
    }
}
