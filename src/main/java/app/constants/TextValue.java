/*
 * Pairs a text with an optional enabled flag; constructors given no flag leave enabled null, which
 * stays distinct from true and false.
 */
package app.constants;

/* Text Value */
public final class TextValue {
    public Boolean enabled;
    public String text;
    public TextValue(String inputText) {this.text = inputText; this.enabled = null;}
    public TextValue(String inputText, boolean isEnabled) {this.text = inputText; this.enabled = isEnabled;}
    public TextValue() {this.enabled = null; }
}
