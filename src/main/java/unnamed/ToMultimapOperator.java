/*
 * An RxJava operator that collects every upstream item into one map from a key to the collection
 * of values with that key. It emits that map once, when the source completes. Key and value
 * selectors derive both parts from each item, and factories supply the map and each new per-key
 * collection. HashMap and ArrayList are used by default.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func0;
import rx.functions.Func1;

public final class ToMultimapOperator<T, K, V> implements Observable.Operator<Map<K, Collection<V>>, T> {

  public final Func1<? super T, ? extends K> keySelector;
  public final Func1<? super T, ? extends V> valueSelector;
  public final Func0<? extends Map<K, Collection<V>>> mapFactory;
  public final Func1<? super K, ? extends Collection<V>> collectionFactory;

  public ToMultimapOperator(Func1<? super T, ? extends K> keySelector,
                            Func1<? super T, ? extends V> valueSelector) {
    // Uses the defaults for both the map and the collections.
    this(keySelector, valueSelector, new HashMapFactory<K, V>(),
            new ArrayListFactory<K, V>());
  }

  public ToMultimapOperator(Func1<? super T, ? extends K> keySelector,
                            Func1<? super T, ? extends V> valueSelector,
                            Func0<? extends Map<K, Collection<V>>> mapFactory) {
    this(keySelector, valueSelector, mapFactory, new ArrayListFactory<K, V>());
  }

  public ToMultimapOperator(Func1<? super T, ? extends K> keySelector,
                            Func1<? super T, ? extends V> valueSelector,
                            Func0<? extends Map<K, Collection<V>>> mapFactory,
                            Func1<? super K, ? extends Collection<V>> collectionFactory) {
    this.keySelector = keySelector;
    this.valueSelector = valueSelector;
    this.mapFactory = mapFactory;
    this.collectionFactory = collectionFactory;
  }

  @Override
  public Subscriber<? super T> call(final Subscriber<? super Map<K, Collection<V>>> subscriber) {
    return new Subscriber<T>(subscriber) {

      // Created when call() subscribes, so each downstream subscriber gets its own map.
      Map<K, Collection<V>> result = mapFactory.call();

      @Override
      public void onError(Throwable e) {
        // Drops the partial map, so no results are emitted after an error.
        result = null;
        subscriber.onError(e);
      }

      @Override
      public void onNext(T t) {
        K key = keySelector.call(t);
        V value = valueSelector.call(t);

        // Items sharing a key append to the same collection. For example, "apple", "avocado" and
        // "banana" keyed by first letter give {a=[apple, avocado], b=[banana]}.
        Collection<V> coll = result.get(key);
        if (coll == null) {
          coll = collectionFactory.call(key);
          result.put(key, coll);
        }
        coll.add(value);
      }

      @Override
      public void onStart() {
        // Requests unbounded upstream, because nothing is emitted until completion and all items
        // must be buffered.
        request(Long.MAX_VALUE);
      }

      @Override
      public void onCompleted() {
        Map<K, Collection<V>> map = result;
        // Releases the reference before emitting, so the operator no longer holds the map after
        // handing it on.
        result = null;
        subscriber.onNext(map);
        subscriber.onCompleted();
      }
    };
  }

  /**
   * Creates a new ArrayList for each key, ignoring the key.
   */
  public static final class ArrayListFactory<K, V> implements Func1<K, Collection<V>> {

    @Override
    public Collection<V> call(K k) {
      return new ArrayList<V>();
    }

  }

  public static final class HashMapFactory<K, V> implements Func0<Map<K, Collection<V>>> {

    @Override
    public Map<K, Collection<V>> call() {
      return new HashMap<K, Collection<V>>();
    }

  }
}
