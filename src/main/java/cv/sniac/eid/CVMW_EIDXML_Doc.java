/*
 * Wraps a native XML document built from card data and returns its content as a Java string. It
 * frees its native object only when owned, which is not the case for documents obtained from
 * EIDCard.getXmlEIDDoc.
 */
package cv.sniac.eid;

public class CVMW_EIDXML_Doc extends CVMW_XMLDoc {
  private transient long swigCPtr;

  protected CVMW_EIDXML_Doc(long cPtr, boolean cMemoryOwn) {
    super(cvmwJava_WrapperJNI.CVMW_EIDXML_Doc_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(CVMW_EIDXML_Doc obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        cvmwJava_WrapperJNI.delete_CVMW_EIDXML_Doc(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public String getEIDXML() {
    return cvmwJava_WrapperJNI.CVMW_EIDXML_Doc_getEIDXML(swigCPtr, this);
  }

}
