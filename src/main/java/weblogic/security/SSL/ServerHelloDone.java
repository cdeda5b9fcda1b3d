package weblogic.security.SSL;

/** The server's end of its hello messages: an empty body. */
class ServerHelloDone extends HelloRequest {
}
