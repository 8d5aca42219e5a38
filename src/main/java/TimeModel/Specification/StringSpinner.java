/*
 * Shows a fixed array of strings in a spinner whose arrows wrap from the last item to the first
 * and back. Each constructor picks a starting index, either given directly or found by looking up
 * a string, and hands it to initComponents, which installs the wrapping list model, selects that
 * item and sizes the text field.
 */
package TimeModel.Specification;

import javax.swing.JSpinner;
import javax.swing.SpinnerListModel;

/**
 * A spinner that works on strings.
 */
public class StringSpinner extends JSpinner
{
	/**
	 * Text field width in columns; the three-argument constructor must set it before calling
	 * initComponents, which reads it.
	 */
	private int defaultColumns = 3;
  public StringSpinner()
  {
    initComponents(new String[]
        {
        "No_Str"}, 0);
  }

  public StringSpinner(String[] abItems)
  {
    initComponents(abItems, 0);
  }

  public StringSpinner(String[] abItems, int initIndex)
  {
    initComponents(abItems, initIndex);
  }

  public StringSpinner(String[] abItems, String sItem)
  {
    int initIndex;

    initIndex = indexOf(abItems, sItem);
    initComponents(abItems, initIndex);
  }

  public StringSpinner(String[] abItems, String sItem, int numCols)
  {
    int initIndex;

    initIndex = indexOf(abItems, sItem);
    defaultColumns = numCols;
    initComponents(abItems, initIndex);
  }

  public String getString()
  {
    return (String)getValue();
  }

  /**
   * List model that wraps around at either end of the list.
   */
  private static class SpinnerCircularListModel extends SpinnerListModel
  {
    private final StringSpinner spinner;

    public SpinnerCircularListModel(StringSpinner spinner,
        Object[] values)
    {
      super(values);
      this.spinner = spinner;
    }

    public Object getNextValue()
    {
      java.util.List list;
      int index;

      list = getList();
      index = list.indexOf(getValue());  // it might be expensive...
      // If the current value is not in the list, indexOf gives -1 and the next value is the first
      // item. With three items, index 2 wraps to 0 and any other index steps up by one.
      return list.get(index >= list.size() - 1 ? 0 : index + 1);
    }

    public Object getPreviousValue()
    {
      java.util.List list;
      int index;

      list = getList();
      index = list.indexOf(getValue());
      // With three items, index 0 wraps to 2; a value absent from the list (-1) also yields the
      // last item.
      return list.get(index <= 0 ? list.size() - 1 : index - 1);
    }
  }

  /**
   * @return the index of an item in an array of strings.
   * If the target string is not in the array, it returns 0.
   */
  private int indexOf(String[] aString, String target)
  {
    int result;

    result = 0;
    // The loop does not stop at a match, so with duplicate strings the last matching index wins;
    // no match leaves 0.
    for (int i = 0; i < aString.length; i++)
    {
      if (target.equals(aString[i]))
      {
        result = i;
      }
    }
    return result;
  }

  private void initComponents(String[] items, int initIndex)
  {
    DefaultEditor editor;

    setModel(new SpinnerCircularListModel(this, items));
    // initIndex must be a valid index into items, so an empty array fails here.
    setValue(items[initIndex]);
    editor = (DefaultEditor)getEditor();
    editor.getTextField().setColumns(defaultColumns);
  }
}
