package stubserver;

/**
 * One endpoint of the backend stand-in. The returned value is written as the answer: a {@link Resp}
 * as it is, anything else as a JSON body with status 200.
 */
public interface Handler {

    Object handle(Req req) throws Exception;
}
