/*
 * Stand-in for JDocTextField of NetService's jdevexpress library, which no registry serves:
 * a text field whose Document refuses text past a maximum length (0: no limit).
 */
package it.netservice.jdevexpress.edit;

import javax.swing.JTextField;
import javax.swing.text.AbstractDocument;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DocumentFilter;

public class JDocTextField extends JTextField {
    private int maxLength;

    public JDocTextField(int maxLength) {
        this.maxLength = maxLength;
        ((AbstractDocument) getDocument()).setDocumentFilter(new DocumentFilter() {
            public void insertString(FilterBypass fb, int offset, String text, AttributeSet attr)
                    throws BadLocationException {
                replace(fb, offset, 0, text, attr);
            }

            public void replace(FilterBypass fb, int offset, int length, String text, AttributeSet attr)
                    throws BadLocationException {
                int room = JDocTextField.this.maxLength - fb.getDocument().getLength() + length;
                if (text != null && JDocTextField.this.maxLength > 0 && text.length() > room) {
                    text = text.substring(0, Math.max(room, 0));
                }
                super.replace(fb, offset, length, text, attr);
            }
        });
    }

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
    }
}
