/*
 * Holds the native pointer for one level of the class chain between the XML document base and the
 * certificate store. It frees the object only when owned, then passes deletion up.
 */
package cv.sniac.eid;

public class CVMW_Crypto extends CVMW_XMLDoc {
  private transient long swigCPtr;

  protected CVMW_Crypto(long cPtr, boolean cMemoryOwn) {
    super(cvmwJava_WrapperJNI.CVMW_Crypto_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(CVMW_Crypto obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        cvmwJava_WrapperJNI.delete_CVMW_Crypto(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

}
