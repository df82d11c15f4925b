/*
 * A polynomial over a GaloisField, with coefficients stored from the highest degree down. The
 * constructor normalises away leading zeros, so a zero polynomial is always {0}; isZero and
 * addition rely on that. Addition and subtraction are the same XOR of aligned coefficients.
 * toString prints each nonzero coefficient as a power of the field's generator a.
 */
package app.reedsolomon;

public final class GaloisPoly {
    public final GaloisField field;
    public final int[] coefficients;

    public GaloisPoly(GaloisField field, int[] coefficients) {
        if (coefficients.length == 0) throw new IllegalArgumentException();
        int coefficientsLength;
        int firstNonZero;
        this.field = field;
        coefficientsLength = coefficients.length;
        // Leading zeros are stripped, so {0, 0, 5, 1} becomes {5, 1} (5x + 1), and an all-zero
        // array collapses to {0}.
        if (coefficientsLength > 1 && coefficients[0] == 0) {
            firstNonZero = 1;
            while (firstNonZero < coefficientsLength && coefficients[firstNonZero] == 0) {
                firstNonZero++;
            }
            if (firstNonZero == coefficientsLength) {
                this.coefficients = new int[]{0};
            } else {
                this.coefficients = new int[coefficientsLength - firstNonZero];
                System.arraycopy(coefficients, firstNonZero, this.coefficients, 0, this.coefficients.length);
            }
        } else {
            // With nothing to strip, the caller's array is kept as is, not copied, so later writes
            // to it change this polynomial.
            this.coefficients = coefficients;
        }
    }

    public final GaloisPoly addOrSubtract(GaloisPoly other) {
        GaloisField field = this.field;
        // GaloisField does not override equals, so both operands must share the same field
        // instance.
        if (!field.equals(other.field)) {
            throw new IllegalArgumentException("GenericGFPolys do not have same GenericGF field");
        }
        // A zero operand returns the other operand itself rather than a new polynomial.
        if (isZero()) {
            return other;
        }
        if (other.isZero()) {
            return this;
        }
        int[] smallerCoefficients = this.coefficients;
        int[] largerCoefficients = other.coefficients;
        if (smallerCoefficients.length > largerCoefficients.length) {
            int[] temp = smallerCoefficients;
            smallerCoefficients = largerCoefficients;
            largerCoefficients = temp;
        }
        int[] sumDiff = new int[largerCoefficients.length];
        int lengthDiff = largerCoefficients.length - smallerCoefficients.length;
        // The operands are aligned at their constant ends. The larger one's extra high terms are
        // copied, and the overlap is XORed. For example, {1, 2, 3} plus {5, 7} gives {1, 2^5,
        // 3^7}, which is {1, 7, 4}.
        System.arraycopy(largerCoefficients, 0, sumDiff, 0, lengthDiff);
        for (int i = lengthDiff; i < largerCoefficients.length; i++) {
            sumDiff[i] = smallerCoefficients[i - lengthDiff] ^ largerCoefficients[i];
        }
        // The result goes back through the constructor so equal leading terms that cancel get
        // stripped: {3, 1} plus {3, 2} gives {0, 3}, then {3}.
        return new GaloisPoly(field, sumDiff);
    }

    public final boolean isZero() {
        // This holds only because normalisation leaves a zero leading coefficient solely in {0}.
        return coefficients[0] == 0;
    }

    @Override
    public final String toString() {
        int coefficient;
        if (isZero()) {
            return "0";
        }
        StringBuilder result = new StringBuilder(8 * (coefficients.length - 1));
        for (int degree = coefficients.length - 1; degree >= 0; degree--) {
            // Index 0 holds the highest degree, so the degree is counted down from length-1 while
            // the index goes up.
            coefficient = coefficients[coefficients.length - 1 - degree];
            if (coefficient != 0) {
                if (coefficient < 0) {
                    if (degree == coefficients.length - 1) {
                        result.append("-");
                    } else {
                        result.append(" - ");
                    }
                    coefficient = -coefficient;
                } else {
                    if (result.length() > 0) {
                        result.append(" + ");
                    }
                }
                // A coefficient of 1 is left out on nonconstant terms. In FIELD_16, {8, 0, 1}
                // prints as a^3x^2 + 1: 8 has log 3, the zero term is skipped, and the constant 1
                // has log 0.
                if (degree == 0 || coefficient != 1) {
                    if (coefficient == 0) {
                        throw new IllegalArgumentException();
                    }
                    // Coefficients are printed as powers of the generator; power 0 prints as 1 and
                    // power 1 as a.
                    int alphaPower = field.logTable[coefficient];
                    if (alphaPower == 0) {
                        result.append('1');
                    } else {
                        if (alphaPower == 1) {
                            result.append('a');
                        } else {
                            result.append("a^");
                            result.append(alphaPower);
                        }
                    }
                }
                if (degree != 0) {
                    if (degree == 1) {
                        result.append('x');
                    } else {
                        result.append("x^");
                        result.append(degree);
                    }
                }
            }
        }
        return result.toString();
    }
}
