/*
 * Exception carrying an error code; the one-argument form passes no cause, a false flag and type
 * 1.
 */
package unnamed;

public final class DecodeException extends BaseException {

    public DecodeException(String errorCode){
        super(errorCode, null, false, 1);
    }

    public DecodeException(String errorCode,Throwable e,boolean flag,int type) {
        super(errorCode, e,flag,type);
    }

}
