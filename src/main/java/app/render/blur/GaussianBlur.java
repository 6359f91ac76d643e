/*
 * Blurs an int array of pixel values in place with a fourth-order filter, first down every column
 * and then along every row. computeCoefficients fills the forward and backward filter taps for a
 * sigma. blurPixels runs each line both ways into two accumulators, and clampAndStore adds them,
 * clamps the sum to 0..255 and writes it back. Each value is treated as one intensity, since sums
 * above 255 are cut off.
 */
package app.render.blur;

public final class GaussianBlur {

    /**
     * Fills n1/d1 with the forward numerator and denominator taps, n2/d2 with the backward ones,
     * and bd1/bd2 with edge terms; each array needs at least five elements.
     */
    public static void computeCoefficients(double[] n1, double[] n2, double[] d1, double[] d2, double[] bd1, double[] bd2, double sigma) {
        // Recursive Gaussian via Deriche coefficients
        double kConst = Math.sqrt(6.283186d) * sigma;
        double a1 = -1.783d / sigma;
        double a2 = -1.723d / sigma;
        double b1 = 0.6318d / sigma;
        double b2 = 1.997d / sigma;
        double c1 = 1.6803d / kConst;
        double c2 = 3.735d / kConst;
        double w1 = -0.6803d / kConst;
        double w2 = -0.2598d / kConst;
        n1[0] = c1 + w1;
        n1[1] = (Math.sin(b2) * w2 - Math.cos(b2) * ((c1 * 2.0d) + w1)) * Math.exp(a2) + (Math.sin(b1) * c2 - Math.cos(b1) * ((w1 * 2.0d) + c1)) * Math.exp(a1);
        n1[2] = Math.exp(a2 * 2.0d) * c1 + (Math.exp(a1 * 2.0d) * w1 + (Math.cos(b1) * (Math.cos(b2) * n1[0]) - Math.sin(b1) * (Math.cos(b2) * c2) - Math.sin(b2) * (Math.cos(b1) * w2)) * (Math.exp(a1 + a2) * 2.0d));
        n1[3] = (Math.sin(b2) * w2 - Math.cos(b2) * w1) * Math.exp((a1 * 2.0d) + a2) + (Math.sin(b1) * c2 - Math.cos(b1) * c1) * Math.exp((a2 * 2.0d) + a1);
        n1[4] = 0.0d;
        d1[0] = 0.0d;
        d1[1] = (Math.exp(a2) * (-2.0d) * Math.cos(b2)) - (Math.exp(a1) * 2.0d * Math.cos(b1));
        d1[2] = Math.exp(a1 * 2.0d) + (Math.exp(a2 * 2.0d) + Math.exp(a1 + a2) * (Math.cos(b1) * (Math.cos(b2) * 4.0d)));
        d1[3] = (Math.exp((a2 * 2.0d) + a1) * (-2.0d) * Math.cos(b1)) - (Math.exp((a1 * 2.0d) + a2) * 2.0d * Math.cos(b2));
        d1[4] = Math.exp((a1 * 2.0d) + (a2 * 2.0d));
        for (int i = 0; i <= 4; i++) {
            d2[i] = d1[i];
        }
        // The backward numerator has no tap at offset 0, so the current sample is counted once, on
        // the forward side.
        n2[0] = 0.0d;
        for (int i = 1; i <= 4; i++) {
            n2[i] = n1[i] - (n1[0] * d1[i]);
        }
        double dSum = 0.0d;
        double nSum = 0.0d;
        double sumN2 = 0.0d;
        for (int i = 0; i <= 4; i++) {
            nSum += n1[i];
            sumN2 += n2[i];
            dSum += d1[i];
        }
        // For a constant input x the forward output settles at x*nSum/(1+dSum); bd1[i] is d1[i]
        // times that gain, used for taps before a line's start.
        double cn1Num = nSum / (1.0d + dSum);
        double cn2Num = sumN2 / (1.0d + dSum);
        for (int i = 0; i <= 4; i++) {
            bd1[i] = d1[i] * cn1Num;
            bd2[i] = d2[i] * cn2Num;
        }
    }

    /**
     * Adds the two pass outputs for the first i entries, clamps and truncates: 260.7 becomes 255,
     * -3 becomes 0, 12.9 becomes 12.
     */
    public static void clampAndStore(double[] sa1, double[] sa2, int[] ca, int i) {
        for (int j = 0; j < (1 * i); j++) {
            double temp = sa1[j] + sa2[j];
            if (temp > 255.0d) {
                temp = 255.0d;
            } else if (temp < 0.0d) {
                temp = 0.0d;
            }
            ca[j] = (int) temp;
        }
    }

    public static void blurPixels(int[] pixels, int width, int height) {
        int maxDim = Math.max(width, height);
        double[] sa1 = new double[maxDim];
        double[] sa2 = new double[maxDim];
        double[] n1 = new double[5];
        double[] n2 = new double[5];
        double[] d1 = new double[5];
        double[] d2 = new double[5];
        double[] bd1 = new double[5];
        double[] bd2 = new double[5];
        int[] ca1 = new int[maxDim];
        int[] ca2 = new int[maxDim];
        int[] clt = new int[4];
        int[] crt = new int[4];
        // The radius is fixed at 51, and the constant under the log is below 1, so the log is
        // negative and the root is real; sigma comes to about 15.3.
        double radius = Math.abs(50.0d) + 1.0d;
        double sigma = Math.sqrt((-(radius * radius)) / (Math.log(0.00392156862745098d) * 2.0d));
        computeCoefficients(n1, n2, d1, d2, bd1, bd2, sigma);
        // Vertical pass
        for (int y = 0; y < width; y++) {
            // Accumulators are zeroed per line because each tap below adds onto the previous
            // value.
            for (int i = 0; i < maxDim; i++) {
                sa1[i] = 0.0d;
                sa2[i] = 0.0d;
            }
            for (int k = 0; k < height; k++) {
                ca1[k] = pixels[(k * width) + y];
            }
            int cin = 0;
            // cin and ctarget move forward from 0 while cout moves back from the end, so one loop
            // runs both directions.
            int cout = height - 1;
            int ctarget = 0;
            clt[0] = ca1[0];
            crt[0] = ca1[cout];
            for (int step = 0; step < height; step++) {
                // Capping taps at min(step, 4) keeps cin - j and ctarget - j at 0 or above and
                // cout + j at height - 1 or below.
                int order = step < 4 ? step : 4;
                int j = 0;
                while (j <= order) {
                    sa1[ctarget] = (n1[j] * ca1[cin - j]) - (d1[j] * sa1[ctarget - j]) + sa1[ctarget];
                    sa2[cout] = (n2[j] * ca1[cout + j]) - (d2[j] * sa2[cout + j]) + sa2[cout];
                    j++;
                }
                // Missing early taps use the edge value: (n - bd) times it acts as if input and
                // output had held at the edge.
                for (int rest = order + 1; rest <= 4; rest++) {
                    sa1[ctarget] = sa1[ctarget] + ((n1[rest] - bd1[rest]) * clt[0]);
                    sa2[cout] = sa2[cout] + ((n2[rest] - bd2[rest]) * crt[0]);
                }
                cin++;
                cout--;
                ctarget++;
            }
            clampAndStore(sa1, sa2, ca2, height);
            for (int k = 0; k < height; k++) {
                pixels[(k * width) + y] = ca2[k];
            }
        }
        double radius2 = Math.abs(50.0d) + 1.0d;
        if (radius2 != radius) {
            double sigma2 = Math.sqrt((-(radius2 * radius2)) / (Math.log(0.00392156862745098d) * 2.0d));
            computeCoefficients(n1, n2, d1, d2, bd1, bd2, sigma2);
        }
        // Horizontal pass
        for (int y2 = 0; y2 < height; y2++) {
            for (int i = 0; i < maxDim; i++) {
                sa1[i] = 0.0d;
                sa2[i] = 0.0d;
            }
            for (int k = 0; k < width; k++) {
                ca1[k] = pixels[(y2 * width) + k];
            }
            int cin2 = 0;
            int cout2 = width - 1;
            int ctarget2 = 0;
            clt[0] = ca1[0];
            crt[0] = ca1[cout2];
            for (int step = 0; step < width; step++) {
                int order = step < 4 ? step : 4;
                int j = 0;
                while (j <= order) {
                    sa1[ctarget2] = (n1[j] * ca1[cin2 - j]) - (d1[j] * sa1[ctarget2 - j]) + sa1[ctarget2];
                    sa2[cout2] = (n2[j] * ca1[cout2 + j]) - (d2[j] * sa2[cout2 + j]) + sa2[cout2];
                    j++;
                }
                for (int rest = order + 1; rest <= 4; rest++) {
                    sa1[ctarget2] = sa1[ctarget2] + ((n1[rest] - bd1[rest]) * clt[0]);
                    sa2[cout2] = sa2[cout2] + ((n2[rest] - bd2[rest]) * crt[0]);
                }
                cin2++;
                cout2--;
                ctarget2++;
            }
            clampAndStore(sa1, sa2, ca2, width);
            for (int k = 0; k < width; k++) {
                pixels[(y2 * width) + k] = ca2[k];
            }
        }
    }
}
