package unnamed;

/**
 * A text: a label whose text runs over several lines, wrapped at its width.
 */
public class TextWidget extends LabelWidget {
}
