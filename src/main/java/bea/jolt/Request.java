package bea.jolt;

/** A request made over a Jolt session (a service call ...). */
public interface Request {
    int getRequestType();

    String getName();
}
