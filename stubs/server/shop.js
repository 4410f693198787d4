// Shop routes of the stand-in server (app packages com.zenvevio.course.am.order, .pay, .pointsmall), added to the
// route table by server.js: course packages (seed.json "packageTypes", "packages") with coupon codes ("coupons"),
// orders (kept as the student's payment records, me(u).payments, so the recharge records list them), the pay info
// of Alipay, WeChat and JD Pay for an unpaid order (no payment ever completes here: the app's payment SDK stand-ins
// answer unpaid and nothing marks an order paid), the points mall ("products", paid with user.points, deductions
// written to the points records), its orders (earlier ones from "mallOrders") and the delivery addresses ("addresses").
'use strict';

module.exports = ({state, seed, ok, no, relogin, at, page, PHONE, hex, Raw, me}) => {
  const pkgOf = (id) => seed.packages.find((x) => x.id === String(id));
  const couponOf = (code) => (seed.coupons || []).find((c) => c.code.toUpperCase() === String(code || '').trim().toUpperCase());
  const pkgRow = (x) => ({id: x.id, price: String(x.price), originPrice: String(x.originPrice), totalInfo: `${x.hours}课时`,
    discount: x.discount || '', gradeHourGiftInfo: {classService: x.classService || '', giftPubCou: x.giftPubCou || ''}});
  const unpaidOrder = (u, tradeNo) => me(u).payments.flatMap((o) => [o, ...(o.subDeposits || [])])
    .find((o) => o.tradeNo === String(tradeNo) && o.depositType !== '1');
  // pay info: the order must be one of the student's unpaid orders; the fields are what each SDK takes
  const payInfo = (fields) => ({p, user}) => {
    if (!user) return relogin();
    const o = unpaidOrder(user, p.tradeNo);
    return o ? ok(fields(o)) : no('订单不存在或已支付');
  };

  const products = seed.products.map((g) => ({...g}));
  const productOf = (id) => products.find((g) => g.id === String(id));
  const COST = '积分';
  const mallOrders = {};  // mobile -> orders, newest first
  const addresses = {};   // mobile -> addresses
  for (const a of seed.addresses || []) {
    const {owner, ...rest} = a;
    (addresses[owner] = addresses[owner] || []).push({id: 'D' + state.nextId++, ...rest});
  }
  const myAddresses = (u) => (addresses[u.mobile] = addresses[u.mobile] || []);
  const mallOrder = (g, n, a, inTime) => ({orderCode: `M${inTime}${state.nextId++}`, commodityName: g.name, pics: g.picUrl,
    commodityType: g.type, orderStatus: 1, inTime, quantity: n, pointsInfo: String(g.points), costNameInfo: COST,
    totalPointsInfo: String(g.points * n), consigneeInfo: a ? {consigneeName: a.addressee, consigneePhone: a.mobile,
      consigneeProvince: a.province, consigneeCity: a.city, consigneeDistrict: a.district, consigneeAddressDetail: a.addressDetail} : null});
  // seed.json "mallOrders": orders placed earlier, shipped ones (orderStatus 2) with the courier, express number and send date
  for (const o of seed.mallOrders || []) {
    const x = mallOrder(productOf(o.commodityId), o.count, myAddresses({mobile: o.owner})[0], at(o.min));
    x.orderStatus = o.orderStatus;
    if (o.orderStatus === 2) x.consigneeInfo = {...x.consigneeInfo, nameCode: o.nameCode, giftCode: o.giftCode, deliverTime: at(o.deliverMin)};
    (mallOrders[o.owner] = mallOrders[o.owner] || []).push(x);
  }
  function addressOf(p) {  // [error] or [null, the address fields]
    const a = {addressee: String(p.addressee || '').trim(), mobile: String(p.mobile || '').trim(), province: String(p.province || ''),
      city: String(p.city || ''), district: String(p.district || ''), addressDetail: String(p.addressDetail || '').trim()};
    if (!a.addressee) return ['请输入收货人姓名'];
    if (!PHONE.test(a.mobile)) return ['请输入11位手机号码'];
    if (!a.province) return ['请选择所在地区'];
    if (!a.addressDetail) return ['请输入详细地址'];
    return [null, a];
  }
  function exchange(p, u) {  // the checks before a points exchange: [error] or [null, product, count, cost, address]
    const g = productOf(p.commodityId), n = parseInt(p.count, 10);
    if (!g) return ['商品不存在'];
    if (!(n >= 1)) return ['请选择兑换数量'];
    if (g.stock < n) return ['库存不足'];
    const cost = g.points * n, have = u.points || 0;
    if (have < cost) return [`积分不足，兑换需要${cost}积分，您有${have}积分`];
    const a = g.type === 2 ? myAddresses(u).find((x) => x.id === String(p.consigneeAddressId)) : null;
    if (g.type === 2 && !a) return ['请选择收货地址'];
    return [null, g, n, cost, a];
  }

  return {
    // course packages: tabs and packages (one tab's with hourPkgType), the summary before ordering, coupon codes
    'mobile api/content/products': ({p}) => ok({gradeList: seed.packageTypes,
      productList: seed.packages.filter((x) => !p.hourPkgType || x.type === String(p.hourPkgType)).map(pkgRow)}),
    'mobile api/payment/orderConfirm': ({p, user}) => {
      if (!user) return relogin();
      const x = pkgOf(p.productId);
      if (!x) return no('套餐不存在');
      return ok({totalInfo: `${x.hours}课时`, grade: user.grade, originPrice: x.originPrice, money: x.price,
        unitPrice: Math.round(x.price / x.hours * 100) / 100, giftMins: x.giftMins || 0, hours: x.hours, enableCouponCode: !x.noCoupon});
    },
    'mobile api/payment/coupon': ({p, user}) => {
      if (!user) return relogin();
      const x = pkgOf(p.productId), c = couponOf(p.couponCode);
      if (!x) return no('套餐不存在');
      if (x.noCoupon) return no('此套餐不能参加优惠码活动');
      if (!c) return no('优惠码无效');
      return ok({discount: c.amount, discountPrice: Math.max(0, x.price - c.amount), discountMsg: c.msg});
    },
    // a new order is an unpaid payment record of the student
    'mobile api/payment/createOrder': ({p, user}) => {
      if (!user) return relogin();
      const x = pkgOf(p.productId);
      if (!x) return no('套餐不存在');
      const name = String(p.parentName || '').trim(), mobile = String(p.parentMobile || '').replace(/ /g, '');
      if (!name) return no('姓名不能为空，请输入姓名');
      if (!PHONE.test(mobile)) return no('手机号码不对，需为11位手机号码');
      if (!String(p.addr || '').trim()) return no('地址不能为空，请输入地址');
      let price = x.price;
      if (p.couponCode) {
        const c = couponOf(p.couponCode);
        if (!c || x.noCoupon) return no('优惠码无效');
        price = Math.max(0, price - c.amount);
      }
      const id = state.nextId++, o = {id, tradeNo: `T${Date.now()}${id}`, money: price.toFixed(2), hourAndCourseType: `${x.hours}课时 · ${x.name}`,
        showContract: true, contactId: id, expireMin: Math.round((Date.now() - at(0)) / 60000) + 2880, splitType: '0', depositType: '0',
        payType: {aliPay: true, jdBaiTiao: true}, productId: x.id, couponCode: p.couponCode || '', parentName: name, parentMobile: mobile,
        addr: String(p.addr)};
      me(user).payments.unshift(o);
      return ok({orderNo: o.tradeNo, price: o.money, payType: o.payType});
    },
    // the course agreement page (order.ProtocolActivity): of a new order from its fields, or of a paid one by its ids
    'mobile api/contracts/lookup': ({p}) => {
      const esc = (v) => String(v === undefined ? '' : v).replace(/[&<>"]/g, (c) => `&#${c.charCodeAt(0)};`);
      const rows = p.contactId !== undefined ? [['合同编号', p.contactId], ['付款编号', p.paymentId]]
        : [['学生', p.stuName], ['学生手机号', p.mobile], ['年级', p.grade], ['套餐', (pkgOf(p.pkg_id) || {}).name], ['课时', p.hours],
          ['赠送', p.gift_hours], ['原价', p.origin_price], ['应付', p.price], ['家长', p.parentName], ['家长手机号', p.parentMobile],
          ['地址', p.parentAddr], ['优惠码', p.couponCode]];
      return new Raw('text/html; charset=utf-8', '<!DOCTYPE html><html><head><meta charset="utf-8"><title>课程协议</title></head><body>'
        + '<h3>课程服务协议</h3>' + rows.map(([k, v]) => `<p>${k}：${esc(v)}</p>`).join('')
        + '<p>甲方购买上述课时，乙方按约提供一对一在线课程服务。</p></body></html>');
    },
    'mobile api/alipay/getPayInfo': payInfo((o) => ({orderInfo: `app_id=stand-in&out_trade_no=${o.tradeNo}&total_amount=${o.money}`
      + `&subject=${encodeURIComponent('课程套餐')}&sign=${hex(8)}`})),
    'mobile api/tenpay/getPayInfo': payInfo((o) => ({appid: 'wx-stand-in', partnerid: 'stand-in', prepayid: 'wx' + hex(8),
      package: 'Sign=WXPay', noncestr: hex(8), timestamp: String(Math.floor(Date.now() / 1000)), sign: hex(8)})),
    'mobile api/jdpay/getPayInfo': payInfo((o) => ({orderId: o.tradeNo, merchant: 'stand-in', appId: 'jd-stand-in', signData: hex(8)})),

    // points mall: a gift group's products (giftGroup = type: 1 virtual, 2 physical), detail and its page, exchange
    'mobile api/pointsMall/indexInfo': ({p}) => {
      const pg = page(products.filter((g) => !p.giftGroup || g.type === +p.giftGroup), p);
      return ok({commodityInfos: {pageCount: pg.pageCount, list: pg.items.map((g) => ({commodityId: g.id, commodityName: g.name,
        pics: g.picUrl, expenseDesc: g.points + COST, costNameInfo: '兑换价：', sells: g.stock}))}});
    },
    'mobile api/pointsMall/detail': ({p, host, proto}) => {
      const g = productOf(p.commodityId);
      return !g ? no('商品不存在') : ok({commodityName: g.name, pics: g.picUrl, expenseOne2OneHours: g.points, expenseDesc: COST,
        commodityType: g.type, inTime: at(-43200), expireTime: at(525600),
        details: `${proto}://${host}/api/pointsMall/page?commodityId=${encodeURIComponent(g.id)}`});
    },
    'mobile api/pointsMall/page': ({p}) => {
      const g = productOf(p.commodityId);
      return new Raw('text/html; charset=utf-8', g ? `<!DOCTYPE html><html><head><meta charset="utf-8"><title>${g.name}</title></head>`
        + `<body><h3>${g.name}</h3><p>${g.desc || ''}</p></body></html>` : '<!DOCTYPE html><html><body>商品不存在</body></html>', g ? 200 : 404);
    },
    'mobile api/pointsMall/purchaseCheck': ({p, user}) => {
      if (!user) return relogin();
      const [e] = exchange(p, user);
      return e ? no(e) : ok();
    },
    'mobile api/pointsMall/purchaseOpe': ({p, user}) => {
      if (!user) return relogin();
      const [e, g, n, cost, a] = exchange(p, user);
      if (e) return no(e);
      user.points = (user.points || 0) - cost;
      g.stock -= n;
      me(user).points.push({type: '2.0', points: String(cost), description: `积分商城兑换：${g.name}×${n}`, inTime: Date.now()});
      (mallOrders[user.mobile] = mallOrders[user.mobile] || []).unshift(mallOrder(g, n, a, Date.now()));
      return ok(null, `兑换成功，消耗${cost}积分，可在兑换记录中查看`);
    },
    'mobile api/orders/list': ({p, user}) => {
      if (!user) return relogin();
      const pg = page(mallOrders[user.mobile] || [], p);
      return ok({pageCount: pg.pageCount, list: pg.items});
    },

    // delivery addresses
    'mobile api/address/list': ({user}) => (user ? ok(myAddresses(user)) : relogin()),
    'mobile api/address/add': ({p, user}) => {
      if (!user) return relogin();
      const [e, a] = addressOf(p);
      if (e) return no(e);
      myAddresses(user).push({id: 'D' + state.nextId++, ...a});
      return ok(null, '添加成功');
    },
    'mobile api/address/edit': ({p, user}) => {
      if (!user) return relogin();
      const old = myAddresses(user).find((x) => x.id === String(p.id)), [e, a] = addressOf(p);
      if (!old) return no('地址不存在');
      if (e) return no(e);
      Object.assign(old, a);
      return ok(null, '修改成功');
    },
    'mobile api/address/delete': ({p, user}) => {
      if (!user) return relogin();
      const list = myAddresses(user), i = list.findIndex((x) => x.id === String(p.id));
      if (i < 0) return no('地址不存在');
      list.splice(i, 1);
      return ok(null, '删除成功');
    },
  };
};
