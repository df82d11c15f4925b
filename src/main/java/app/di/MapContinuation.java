package app.di;

import ij.e_2;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import kj.d_2;

public final class MapContinuation extends d_2 {
    public List entries;
    public Iterator iterator;
    public List keys;
    public Map.Entry entry;
    public ConversionUseCase owner;
    public Object result;
    public int label;
    public final ConversionUseCase repository;
    public List values;

    public MapContinuation(ConversionUseCase repository, e_2 continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.repository.loadConversionElements(null, this);
    }
}
