package cv.sniac.eid;

/**
 * A PDF file to be signed. Signing appends to the file at iPdfFilePath.
 */
public class CVMW_PDFSignature extends CVMW_Object {
  protected CVMW_PDFSignature(long cPtr, boolean cMemoryOwn) {
    super(cPtr, cMemoryOwn);
  }

  public CVMW_PDFSignature(String iPdfFilePath) {
    this(cvmwJava_WrapperJNI.new_CVMW_PDFSignature(iPdfFilePath), true);
  }

}
