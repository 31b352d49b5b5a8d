/*
 * Exception wrapping a native transaction-error object. The public constructor creates an owned
 * native object, and delete frees it once, zeroes the pointer and continues to CVMW_Exception's
 * delete.
 */
package cv.sniac.eid;

public class CVMW_ExBadTransaction extends CVMW_Exception {
  private transient long swigCPtr;

  protected CVMW_ExBadTransaction(long cPtr, boolean cMemoryOwn) {
    super(cvmwJava_WrapperJNI.CVMW_ExBadTransaction_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(CVMW_ExBadTransaction obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        cvmwJava_WrapperJNI.delete_CVMW_ExBadTransaction(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public CVMW_ExBadTransaction() {
    // True makes this wrapper responsible for freeing the new native object.
    this(cvmwJava_WrapperJNI.new_CVMW_ExBadTransaction(), true);
  }

}
