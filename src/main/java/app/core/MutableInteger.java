package app.core;

/**
 * The int field has no synchronization, so instances shared across threads need outside locking.
 */
public class MutableInteger extends Number implements Comparable<MutableInteger>, Mutable<Number> {

    /**
     * Required for serialization support.
     *
     * @see java.io.Serializable
     */
    private static final long serialVersionUID = 512176391864L;

    /**
     * The mutable value.
     */
    private int value;

    /**
     * Constructs a new MutableInteger with the default value of zero.
     */
    public MutableInteger() {
        super();
    }

    /**
     * Constructs a new MutableInteger with the specified value.
     *
     * @param value a value
     */
    public MutableInteger(final int value) {
        super();
        this.value = value;
    }

    /**
     * Constructs a new MutableInteger with a value parsed from a String.
     * <p>
     * Uses {@link Integer#parseInt(String)} to parse the string, using the default
     * number format conversions. Note that the parse method does not handle hex
     * or octal.
     * </p>
     *
     * @param value a string
     * @throws NumberFormatException if the string cannot be parsed
     */
    public MutableInteger(final String value) throws NumberFormatException {
        super();
        // A leading '+' or '-' is accepted, but surrounding whitespace or an empty string throws
        // NumberFormatException.
        this.value = Integer.parseInt(value);
    }

    /**
     * Constructs a new MutableInteger with a value obtained from a Number object.
     * <p>
     * For example, a Double of value 1.3 would result in a MutableInteger with value
     * 1.
     * </p>
     *
     * @param value a number to extract an int from
     * @throws NullPointerException if the number is null
     */
    public MutableInteger(final Number value) {
        super();
        // intValue narrows: -1.7 becomes -1, and a Long of 4294967297 becomes 1.
        this.value = value.intValue();
    }


    /**
     * Gets the value as a Integer instance.
     *
     * @return the value as a Integer, never null
     */
    @Override
    public Integer getValue() {
        // Returns a snapshot; later changes to this instance do not show in it.
        return Integer.valueOf(this.value);
    }

    /**
     * Sets the value.
     *
     * @param value the value to set
     */
    public void setValue(final int value) {
        this.value = value;
    }

    /**
     * Sets the value from any Number instance.
     *
     * @param value the value to set, not null
     * @throws NullPointerException if the object is null
     */
    @Override
    public void setValue(final Number value) {
        this.value = value.intValue();
    }


    /**
     * Increments the value.
     *
     */
    public void increment() {
        // Overflow wraps silently: Integer.MAX_VALUE plus 1 gives Integer.MIN_VALUE.
        value++;
    }

    /**
     * Decrements the value.
     *
     */
    public void decrement() {
        value--;
    }

    /**
     * Adds a value to the value of this instance.
     *
     * @param operand the value to add
     */
    public void add(final int operand) {
        // Sums and differences also wrap on overflow without any exception.
        this.value += operand;
    }

    /**
     * Adds a value to the value of this instance.
     *
     * @param operand the value to add, not null
     * @throws NullPointerException if the object is null
     */
    public void add(final Number operand) {
        this.value += operand.intValue();
    }

    /**
     * Subtracts a value from the value of this instance.
     *
     * @param operand the value to subtract
     */
    public void subtract(final int operand) {
        this.value -= operand;
    }

    /**
     * Subtracts a value from the value of this instance.
     *
     * @param operand the value to subtract, not null
     * @throws NullPointerException if the object is null
     */
    public void subtract(final Number operand) {
        this.value -= operand.intValue();
    }

    /**
     * Returns the value of this MutableInteger as an int.
     *
     * @return the numeric value represented by this object after conversion to
     * type int.
     */
    @Override
    public int intValue() {
        return value;
    }

    /**
     * Returns the value of this MutableInteger as a long.
     *
     * @return the numeric value represented by this object after conversion to
     * type long.
     */
    @Override
    public long longValue() {
        return value;
    }

    /**
     * Returns the value of this MutableInteger as a float.
     *
     * @return the numeric value represented by this object after conversion to
     * type float.
     */
    @Override
    public float floatValue() {
        // float keeps 24 bits of precision, so large values may round: 16777217 becomes
        // 16777216.0.
        return value;
    }

    /**
     * Returns the value of this MutableInteger as a double.
     *
     * @return the numeric value represented by this object after conversion to
     * type double.
     */
    @Override
    public double doubleValue() {
        return value;
    }

    /**
     * Gets this mutable as an instance of Integer.
     *
     * @return a Integer instance containing the value from this mutable, never null
     */
    public Integer toInteger() {
        return Integer.valueOf(intValue());
    }

    /**
     * Compares this object to the specified object. The result is {@code true} if
     * and only if the argument is not {@code null} and is a {@code MutableInteger}
     * object that contains the same {@code int} value as this object.
     *
     * @param obj the object to compare with
     * @return {@code true} if the objects are the same; {@code false} otherwise.
     */
    @Override
    public boolean equals(final Object obj) {
        if (obj instanceof MutableInteger) {
            // Equal only to another MutableInteger; an Integer with the same value is not equal,
            // which keeps equals symmetric.
            return value == ((MutableInteger) obj).intValue();
        }
        return false;
    }

    /**
     * Returns a suitable hash code for this mutable.
     *
     * @return the value itself
     */
    @Override
    public int hashCode() {
        // The hash follows the value, so changing an instance held in a hash set or used as a map
        // key makes it unfindable.
        return value;
    }

    /**
     * Compares this mutable to another in ascending order.
     *
     * @param other the other mutable to compare to, not null
     * @return negative if this is less, zero if equal, positive if greater
     */
    @Override
    public int compareTo(final MutableInteger other) {
        final int anotherVal = other.value;
        // Uses comparisons, not subtraction, so MIN_VALUE against 1 cannot overflow into a wrong
        // sign.
        return value < anotherVal ? -1 : value == anotherVal ? 0 : 1;
    }

    /**
     * Returns the String value of this mutable.
     *
     * @return the mutable value as a string
     */
    @Override
    public String toString() {
        return String.valueOf(value);
    }

}
