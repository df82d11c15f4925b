/*
 * Builds finite fields of a given power-of-two size from a primitive polynomial. It precomputes
 * exponent and logarithm tables so that multiply is two lookups and a modulo. GaloisPoly reads
 * logTable to print its coefficients and compares fields to refuse mixing them.
 */
package app.reedsolomon;

import text.HtmlBuilder;

public final class GaloisField {
    public static final GaloisField FIELD_4096    = new GaloisField(0x1069, 4096, 1);
    public static final GaloisField FIELD_1024    = new GaloisField(0x409, 1024, 1);
    public static final GaloisField FIELD_64    = new GaloisField(0x43, 64, 1);
    public static final GaloisField FIELD_16    = new GaloisField(19, 16, 1);
    public static final GaloisField FIELD_256_GEN0 = new GaloisField(0x11d, 256, 0);
    public static final GaloisField FIELD_256 = new GaloisField(0x12d, 256, 1);

    public final int[] expTable;
    public final int[] logTable;
    public final GaloisPoly zero;

    public final int size;
    public final int primitive;
    public final int generatorBase;

    public GaloisField(int primitive, int size, int b) {
        this.primitive = primitive;
        this.size = size;
        this.generatorBase = b;

        // expTable[i] is 2 to the i in the field: doubling, and folding by the primitive once the
        // value reaches size. In FIELD_16 (primitive 19) the values run 1, 2, 4, 8, then 16 XOR 19
        // masked to 3.
        expTable = new int[size];
        logTable = new int[size];
        int x = 1;
        for (int i = 0; i < size; i++) {
            expTable[i] = x;
            x *= 2;
            if (x >= size) {
                x ^= primitive;
                x &= size - 1;
            }
        }
        // Only size-1 entries are inverted, since exponents repeat after that. logTable[0] is
        // never set and stays 0, which is why multiply handles zero separately.
        for (int i = 0; i < size - 1; i++) {
            logTable[expTable[i]] = i;
        }

        zero = new GaloisPoly(this, new int[]{0});

        int[] coefficients = {1};
        if (coefficients.length == 0) throw new IllegalArgumentException();
        int coefficientsLength = coefficients.length;
        if (coefficientsLength > 1 && coefficients[0] == 0) {
            int firstNonZero = 1;
            while (firstNonZero < coefficientsLength && coefficients[firstNonZero] == 0) {
                firstNonZero++;
            }
            if (firstNonZero != coefficientsLength) {
                int[] newCoefficients = new int[coefficientsLength - firstNonZero];
                System.arraycopy(coefficients, firstNonZero, newCoefficients, 0, newCoefficients.length);
            }
        }
    }

    public final int multiply(int a, int b) {
        if (a == 0 || b == 0) {
            return 0;
        }
        // The logarithms are added, and the sum is taken mod size-1 to wrap the exponent. In
        // FIELD_16, 8 (log 3) times 3 (log 4) gives expTable[7], which is 11. Both inputs must lie
        // in 0 to size-1, or the lookup throws.
        int logSum = logTable[a] + logTable[b];
        return expTable[logSum % (size - 1)];
    }

    @Override
    public final String toString() {
        // The text begins with GF(0x, then the primitive in hex, then a comma;
        // HtmlBuilder.appendAndBuild adds the rest from size and ')'.
        return HtmlBuilder.appendAndBuild(new StringBuilder("GF(0x").append(Integer.toHexString(primitive)).append(','), size, ')');
    }
}
