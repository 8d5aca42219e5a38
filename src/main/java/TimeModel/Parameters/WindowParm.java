/*
 * Stores a file name and file path, both empty at construction and after defaultData. The setters
 * turn null into the empty string, so neither field is ever null and the empty string alone means
 * not set.
 */
package TimeModel.Parameters;

public class WindowParm {
    private String FileName;
    private String FilePath;

    public WindowParm() {
	defaultData();
    }

    public void defaultData() {
	FileName = "";
        FilePath = "";
    }

    public String getFileName() { return FileName; }
    public String getFilePath() { return FilePath; }

    public void setFileName(String s) { if (s == null) FileName = ""; else FileName = s; }
    public void setFilePath(String s) { if (s == null) FilePath = ""; else FilePath = s; }

    public boolean fileNameIsSet() {
	if (FileName.equals(""))
	    return false;
	return true;
    }

    public boolean fileNameIsNotSet() {
	if (FileName.equals(""))
	    return true;
	return false;
    }
}
