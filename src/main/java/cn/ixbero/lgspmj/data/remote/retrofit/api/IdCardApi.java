/*
 * Sends an image file and a type id to the OCR recognition endpoint and maps the recognized
 * identity fields onto a ZkModel for the caller. The request body is built from the file path. The
 * conversion runs on each emitted result inside map, so errors from the request reach the
 * subscriber untouched.
 */
package cn.ixbero.lgspmj.data.remote.retrofit.api;

import rx.functions.Func1;
import rx.Observable;

import cn.ixbero.lgspmj.app.IxberoApplication;
import cn.ixbero.lgspmj.data.remote.retrofit.entity.ZjsbEntity2;
import cn.ixbero.lgspmj.presentation.main.home.fd_zk.zkgl.model.ZkModel;
import cn.ixbero.lgspmj.util.ImagePartFactory;

/**
 * 居民
 */
public class IdCardApi {
    /**
     * 识别证件图片
     */
    public Observable<ZkModel> loadIdCard(String typeId, String filesPath) {
        return IxberoApplication.getApiService()
                .recognizeOcrImage(ImagePartFactory.createImageBody(filesPath), typeId)
                .map(new Func1<ZjsbEntity2, ZkModel>() {
                    @Override
                    public ZkModel call(ZjsbEntity2 zjsbEntity) {
                        return convert(zjsbEntity);
                    }

                    public ZkModel convert(ZjsbEntity2 zjsbEntity) {
                        ZkModel model = new ZkModel();
                        // Hascardno is always "1" for a model built from a recognized card.
                        model.setHascardno("1");
                        model.setPhoto(zjsbEntity.getCardUrl());
                        model.setName(zjsbEntity.getName());
                        model.setSexName(zjsbEntity.getSex());
                        model.setNationName(zjsbEntity.getNation());
                        model.setBirthday(zjsbEntity.getBirthday());
                        model.setRegisteraddresspre(zjsbEntity.getRegisteraddresspre());
                        model.setRegisteraddress(zjsbEntity.getRegisteraddress());
                        model.setCardno(zjsbEntity.getCardno());
                        // This replaces the photo set above with the picture root followed by the
                        // returned card URL, so a root of /pic/ and a card URL of a.jpg give
                        // /pic/a.jpg; the head portrait below is built the same way.
                        model.setPhoto(IxberoApplication.getPictureRoot() + zjsbEntity.getCardUrl());
                        model.setHeadport(IxberoApplication.getPictureRoot() + zjsbEntity.getHeadPortUrl());
                        return model;
                    }
                });
    }
}
