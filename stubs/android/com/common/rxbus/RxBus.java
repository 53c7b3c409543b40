// Stand-in for the com.common utility library (not served by any registry): only the members this app calls.
package com.common.rxbus;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * Process-wide event bus on an RxJava 2 PublishSubject. An event is a code with an optional
 * object; subscribers pick events by code and keep the Disposable to stop listening.
 */
public final class RxBus {
    private static final RxBus INSTANCE = new RxBus();

    private final Subject<Event> mBus = PublishSubject.<Event>create().toSerialized();

    private RxBus() {
    }

    public static RxBus get() {
        return INSTANCE;
    }

    public void send(int code) {
        mBus.onNext(new Event(code, null));
    }

    public void send(int code, Object obj) {
        mBus.onNext(new Event(code, obj));
    }

    /** Emits the code each time an event with that code is sent (with or without an object). */
    public Observable<Integer> toObservable(int code) {
        return mBus.filter(e -> e.code == code).map(e -> e.code);
    }

    /** Emits the objects sent with that code that are instances of type. */
    public <T> Observable<T> toObservable(int code, Class<T> type) {
        return mBus.filter(e -> e.code == code && type.isInstance(e.obj)).map(e -> type.cast(e.obj));
    }

    private static final class Event {
        final int code;
        final Object obj;

        Event(int code, Object obj) {
            this.code = code;
            this.obj = obj;
        }
    }
}
