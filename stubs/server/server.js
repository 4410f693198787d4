// Stand-in for the back end of the ZenveVio course app (com.zenvevio.course.am), which can't be had here. It serves,
// on 127.0.0.1 ports 80 and 443 (../hosts points the app's host names here; TLS with cert.pem/key.pem), the REST
// endpoints that the app calls on its mobile (api*.example), chat (chat*.example) and open-class hosts, the tracker
// upload (behavior-log.example) and the log upload, the live-lesson signalling and public-class chat over socket.io 2.x
// (which io.socket:socket.io-client:0.8.3 speaks), and the files the app loads (slide images, replay events and audio).
// It answers from each request and its in-memory state, seeded from seed.json. Payment answers unpaid.
'use strict';
const http = require('http'), https = require('https'), fs = require('fs'), os = require('os'), crypto = require('crypto');
const zlib = require('zlib'), SocketIO = require('socket.io');

const file = (name) => fs.readFileSync(__dirname + '/' + name);
const seed = JSON.parse(file('seed.json'));
const RSA_KEY = crypto.createPrivateKey(file('rsa-private.pem'));  // public half: rsa-public.txt, used by login.encrypt.RSA
const DES_KEY = Buffer.from('SECRET_KEY_PLACEHOLDER_REPLACE_ME').subarray(0, 24), DES_IV = Buffer.from('01234567');
const UPLOADS = process.env.UPLOAD_DIR || os.tmpdir() + '/zenvevio-stub-server';
const T0 = Math.floor(Date.now() / 60000) * 60000, at = (min) => T0 + min * 60000;

// ---------------------------------------------------------------- state (seeded from seed.json)
const S = {users: {}, sessions: {}, sms: {}, resetTokens: {}, lessons: {}, rooms: {}, chats: {}, tracker: [], nextId: 10100};
for (const u of seed.students) S.users[u.mobile] = {...u, role: 'student'};
for (const u of seed.teachers) S.users[u.mobile] = {...u};
for (const l of seed.lessons) S.lessons[l.uid] = {...l, start: at(l.startMin), end: at(l.startMin + l.minutes)};
S.messages = seed.messages.map((m) => ({...m, time: at(m.min)}));
S.homework = seed.homework.map((h) => ({...h}));
const SEED_FILES = new Set((JSON.stringify(seed).match(/https?:\/\/[^"\s]+/g) || []).map((u) => u.replace(/^https?:\/\//, '')));

const hex = (n = 16) => crypto.randomBytes(n).toString('hex');
const PHONE = /^1\d{10}$/;
const ok = (data = null, message = '') => ({code: 1, message, data});   // BaseBean / ZenveVioBaseResponseBean: 1 = success
const no = (message, code = 0) => ({code, message, data: null});
const relogin = () => no('登录已失效，请重新登录', -1);

// ---------------------------------------------------------------- crypto as the app does it
// login.encrypt.RSA: RSA/ECB/PKCS1Padding with the public key, Base64. Node 20 refuses PKCS#1 v1.5 in privateDecrypt,
// so the padding is taken off here.
function rsa(b64) {
  try {
    const raw = crypto.privateDecrypt({key: RSA_KEY, padding: crypto.constants.RSA_NO_PADDING}, Buffer.from(String(b64), 'base64'));
    const zero = raw.indexOf(0, 2);
    return raw[0] === 0 && raw[1] === 2 && zero >= 10 ? raw.subarray(zero + 1).toString('utf8') : null;
  } catch (e) { return null; }
}
// des.DesUtil / LogUploadHelper.encode: 3DES/CBC/PKCS5 of the sorted "k=v&k=v" text, IV "01234567", Base64.
function des(b64) {
  const d = crypto.createDecipheriv('des-ede3-cbc', DES_KEY, DES_IV);
  return Buffer.concat([d.update(Buffer.from(String(b64), 'base64')), d.final()]).toString('utf8');
}
const text = (v) => v === null || v === undefined ? '' : typeof v === 'object' ? JSON.stringify(v) : String(v);
function signOk(p) {  // ZenveVioRequestParamsUtils.addCommonParams: every signed request carries timestamp and sign
  if (p.sign === undefined) return p.timestamp === undefined;
  const want = Object.keys(p).filter((k) => k !== 'sign').sort().map((k) => k + '=' + text(p[k])).join('&');
  try { return des(p.sign) === want; } catch (e) { return false; }
}
// A password the app sends RSA-encrypted, with an optional prefix (login sends logintime + password).
function pwOk(u, enc, prefix = '') {
  const t = rsa(enc);
  return t !== null && t === prefix + u.password;
}

// ---------------------------------------------------------------- users and sessions
function openSession(u) {
  const s = {mobile: u.mobile, sessionid: hex(), accessToken: hex()};
  S.sessions[s.sessionid] = S.sessions[s.accessToken] = s;
  return s;
}
function dropSessions(pred) { for (const [k, s] of Object.entries(S.sessions)) if (pred(s)) delete S.sessions[k]; }
function setPassword(u, pw) { u.password = pw; dropSessions((s) => s.mobile === u.mobile); }
// lib.core's HeaderParams sends the session; the app's web pages send the cookie "sessionid".
function who(req, p) {
  const h = req.headers, cookie = /(?:^|;\s*)sessionid=([^;]+)/i.exec(h.cookie || '');
  const token = [cookie && cookie[1], h.sessionid, h.accesstoken, h.token, (h.authorization || '').replace(/^Bearer /i, ''),
    p.sessionid, p.sessionId, p.accessToken].find((t) => t && S.sessions[t]);
  return {token, user: token ? S.users[S.sessions[token].mobile] : null};
}
function sendCode(mobile) {  // the SMS gateway: the code goes out in the answer's message (shown as a toast) and the log
  const code = String(crypto.randomInt(100000, 1000000));
  S.sms[mobile] = code;
  console.log(`[sms] ${mobile}: ${code}`);
  return ok(null, '验证码已发送：' + code);
}
function takeCode(mobile, code) {
  if (!code || S.sms[mobile] !== String(code)) return false;
  delete S.sms[mobile];
  return true;
}
const loginData = (u, s, first) => ({userid: u.userid, stuId: u.stuId, mobile: u.mobile, realName: u.realName || '', grade: u.grade,
  headImage: u.headImage || '', sessionid: s.sessionid, accessToken: s.accessToken, isFirstLogin: first});

// ---------------------------------------------------------------- lessons, home page, files
const teacherOf = (l) => S.users[l.teacher] || {};
const ended = (l) => !!(l.events || l.endedAt);
const mediaUrl = (l, name) => `https://media-store.example/${l.uid}/${name}`;
const lessonCard = (l) => ({uid: l.uid, id: l.id, keyPoint: l.keyPoint, subject: l.subject, startTime: l.start, endTime: l.end,
  isRegularLesson: l.regular, teacher: {name: teacherOf(l).realName}, clickType: 1, linkUrl: '', fileType: 1,
  fileUrl: [mediaUrl(l, 'events.json'), mediaUrl(l, 'audio.mp3')], courseCoverUrl: `http://slides.example/${l.slideHash}/thumbnail.jpg`});
function openClass(c) {
  const start = at(c.liveStartMin), end = at(c.liveStartMin + c.liveMinutes), now = Date.now();
  return {id: c.id, commodityName: c.commodityName, pics: c.pics, liveBeginTime: start, liveEndTime: end, nextLiveBeginTime: start,
    commodityStatus: now < start ? 0 : now < end ? 1 : 2, teacherName: (S.users[c.teacher] || {}).realName};
}
function home(u) {
  const h = seed.home, now = Date.now(), g = h.giftInfo, gifts = (u && u.gifts) || {};
  const mine = u ? Object.values(S.lessons).filter((l) => l.student === u.mobile).sort((a, b) => a.start - b.start) : [];
  const next = mine.find((l) => l.end > now && !ended(l));
  const past = mine.filter(ended).reverse();
  const test = past.find((l) => !l.regular && !l.reportViewed);
  const hw = u && S.homework.find((w) => w.student === u.mobile && w.state !== 3);
  return {
    banners: h.banners, auditionInfo: h.auditionInfo, makeTuitionInfo: h.makeTuitionInfo, topicModule: h.topicModule,
    knowCyvozo: h.knowCyvozo, excellentStudent: h.excellentStudent,
    giftInfo: {startTime: at(g.startMin), endTime: at(g.endMin), classHours: {...g.classHours, isGet: !!gifts[g.classHours.type]},
      studyCard: {...g.studyCard, isGet: !!gifts[g.studyCard.type]}},
    lesInfo: next ? {state: next.regular ? 2 : 1, subject: next.subject, lesStartTime: next.start, lesEndTime: next.end, lessonUid: next.uid} : null,
    endedInfo: past.length ? {endedTitle: h.endedTitle, endedList: past.map(lessonCard)} : null,
    openClassInfo: {title: h.openClassTitle, openClassList: seed.publicClasses.map(openClass)},
    homeworkInfo: hw ? {state: hw.state, homeworkId: hw.id, picUrl: h.homeworkPicUrl,
      stateText: hw.state === 1 ? `${hw.subject}作业待完成：${hw.title}` : `${hw.subject}作业已批改，查看报告`} : null,
    testReportInfo: test ? {state: 1, stateText: `${test.subject}测评报告已生成`, picUrl: h.testReportPicUrl, lessonId: test.id,
      courseId: test.id, lessonUid: test.uid, subject: test.subject} : null,
  };
}
function replay(l) {  // events.json: {"duration": ms, "whiteboard": [[delta ms, frame], ...]}
  const ev = l.events || [];
  return {duration: l.endedAt ? l.endedAt - l.startedAt : ev.reduce((t, e) => t + e[0], 0) + 1000, whiteboard: ev};
}
function crc(buf) {
  let c = ~0;
  for (const b of buf) { c ^= b; for (let k = 0; k < 8; k++) c = (c >>> 1) ^ (0xedb88320 & -(c & 1)); }
  return ~c >>> 0;
}
function png(name, bars = 0, w = 160, h = 120) {  // a plain picture: a colour from its name, bars = page number + 1
  const [r, g, b] = crypto.createHash('md5').update(name).digest().map((x) => 128 + (x >> 1));
  const row = Buffer.alloc(1 + w * 3);
  for (let x = 0; x < w; x++) row.set(x % 20 < 10 && x / 20 < bars ? [40, 40, 40] : [r, g, b], 1 + x * 3);
  const chunk = (type, data) => {
    const c = Buffer.alloc(12 + data.length);
    c.writeUInt32BE(data.length, 0); c.write(type, 4); data.copy(c, 8);
    c.writeUInt32BE(crc(c.subarray(4, 8 + data.length)), 8 + data.length);
    return c;
  };
  const head = Buffer.alloc(13);
  head.writeUInt32BE(w, 0); head.writeUInt32BE(h, 4); head[8] = 8; head[9] = 2;
  return Buffer.concat([Buffer.from('89504e470d0a1a0a', 'hex'), chunk('IHDR', head),
    chunk('IDAT', zlib.deflateSync(Buffer.concat(Array(h).fill(row)))), chunk('IEND', Buffer.alloc(0))]);
}
function wav(ms, rate = 8000) {  // 8-bit mono 440 Hz tone
  const n = Math.round(ms * rate / 1000), b = Buffer.alloc(44 + n);
  b.write('RIFF', 0); b.writeUInt32LE(36 + n, 4); b.write('WAVEfmt ', 8); b.writeUInt32LE(16, 16); b.writeUInt16LE(1, 20);
  b.writeUInt16LE(1, 22); b.writeUInt32LE(rate, 24); b.writeUInt32LE(rate, 28); b.writeUInt16LE(1, 32); b.writeUInt16LE(8, 34);
  b.write('data', 36); b.writeUInt32LE(n, 40);
  for (let i = 0; i < n; i++) b[44 + i] = 128 + Math.round(60 * Math.sin(2 * Math.PI * 440 * i / rate));
  return b;
}
class Raw { constructor(type, body, status = 200) { Object.assign(this, {type, body, status}); } }
const notFound = () => new Raw('application/json', JSON.stringify({code: 404, message: 'not found'}), 404);
function staticFile(host, path) {
  const byHash = (h) => Object.values(S.lessons).find((l) => l.slideHash === h);
  let m = /^([^/]+)\/slide-(\d+)\.png$/.exec(path), l;
  if (m && /^(courseware-images|image)\.example$/.test(host) && (l = byHash(m[1])) && +m[2] < l.pages) return new Raw('image/png', png(m[1], +m[2] + 1));
  if ((m = /^([^/]+)\/thumbnail\.jpg$/.exec(path)) && host === 'slides.example' && byHash(m[1])) return new Raw('image/png', png(m[1]));
  m = /^([^/]+)\/(events\.json|audio\.mp3)$/.exec(path);
  if (m && host === 'media-store.example' && (l = S.lessons[m[1]]) && ended(l)) {
    const r = replay(l);
    return m[2] === 'events.json' ? new Raw('application/json', JSON.stringify(r)) : new Raw('audio/wav', wav(Math.min(r.duration, 10000)));
  }
  if (SEED_FILES.has(host + '/' + path) && /\.(png|jpg)$/.test(path)) return new Raw('image/png', png(path));
  return notFound();
}

// ---------------------------------------------------------------- home: 1-on-1 lists, calendar, notices, teacher messages
S.letters = (seed.teacherMessages || []).map((m) => ({...m, time: at(m.min), read: !!m.read}));
const lessonType = (l) => l.regular ? '正式课' : '测评课';
const myLessons = (u) => Object.values(S.lessons).filter((l) => l.student === u.mobile).sort((a, b) => a.start - b.start);
const lessonRow = (l) => ({lessonId: l.id, lessonUID: l.uid, subject: l.subject, type: lessonType(l), startTime: l.start,
  endTime: l.end, lastMin: l.minutes, teacherName: teacherOf(l).realName, teacherAvatar: teacherOf(l).headImage || '', hasTencentChannel: false});
const ymd = (t) => { const d = new Date(t); return `${d.getFullYear()}-${String(d.getMonth() + 1).padStart(2, '0')}-${String(d.getDate()).padStart(2, '0')}`; };
function page(list, p, size = 10) {  // 1-based pageNo/pageSize (or index) as the app sends them
  const n = Math.max(1, +p.pageSize || size), no_ = Math.max(1, +(p.pageNo || p.index) || 1);
  return {pageNo: no_, pageCount: Math.max(1, Math.ceil(list.length / n)), items: list.slice((no_ - 1) * n, no_ * n)};
}
const notice = (m) => ({id: m.id, content: m.content, createdAt: m.time, status: m.read ? 1 : 0, jumpTo: m.linkUrl || ''});
const byUserid = (id) => Object.values(S.users).find((x) => x.userid === String(id));
const between = (a, b) => S.letters.filter((m) => (m.from === a.mobile && m.to === b.mobile) || (m.from === b.mobile && m.to === a.mobile))
  .sort((x, y) => x.time - y.time);
function conversations(u) {  // one row per teacher the student has letters with, newest first
  const others = [...new Set(S.letters.filter((m) => m.to === u.mobile || m.from === u.mobile).map((m) => m.from === u.mobile ? m.to : m.from))];
  return others.map((o) => {
    const t = S.users[o], all = between(u, t), last = all[all.length - 1];
    return {msgType: '0', senderId: Number(t.userid), senderName: t.realName, avatar: t.headImage || '', body: last.body, sendAt: last.time,
      count: all.filter((m) => m.to === u.mobile && !m.read).length};
  }).sort((a, b) => b.sendAt - a.sendAt);
}

// ---------------------------------------------------------------- the route table: "<host group> <path>" -> handler
// A handler gets {p: query + body fields, files, user, token, host, proto} and returns the JSON answer (or a Raw).
const R = {
  // account
  'mobile api/user/gradeInfo': () => ok(seed.grades),
  'mobile api/user/sendSmsVerifierByRegister': ({p}) => !PHONE.test(p.mobile) ? no('请输入11位手机号')
    : S.users[p.mobile] ? no('该手机号已注册，请直接登录') : sendCode(p.mobile),
  'mobile api/user/register': ({p}) => {
    if (!PHONE.test(p.mobile)) return no('请输入11位手机号');
    if (S.users[p.mobile]) return no('该手机号已注册，请直接登录');
    if (!seed.grades.includes(p.grade)) return no('请选择学生年级');
    if (!takeCode(p.mobile, p.validateCode)) return no('验证码错误');
    const id = String(S.nextId++);
    const u = S.users[p.mobile] = {userid: id, stuId: 'S' + id, mobile: p.mobile, password: 'hello' + p.mobile.slice(-4), realName: '',
      grade: p.grade, role: 'student', headImage: '', points: 0, firstLogin: true, appointId: 'A' + id, channel: p.channelProgram};
    return ok({appointId: u.appointId, mobile: u.mobile, password: u.password, subject: seed.subjects});
  },
  'mobile api/user/finishAppoint': ({p}) => {
    const u = Object.values(S.users).find((x) => x.appointId && x.appointId === p.appointId);
    if (!u) return no('预约信息不存在');
    if (p.userName) u.realName = p.userName;
    if (p.weakSubject) u.weakSubject = p.weakSubject;
    return ok();
  },
  'mobile api/user/login': ({p}) => {  // password = RSA(logintime + password)
    const u = S.users[p.mobile];
    if (!u) return no('该手机号尚未注册');
    if (!pwOk(u, p.password, text(p.logintime))) return no('账号或密码错误');
    const first = !!u.firstLogin;
    u.firstLogin = false;
    return ok(loginData(u, openSession(u), first));
  },
  'chat api/user/get-basic-info': ({p, user}) => {  // lib.common ZenveVioBaseResponseBean: 0 = success, msg is a String[]
    const u = user || (S.users[p.mobile] && (S.users[p.mobile].password === p.password || pwOk(S.users[p.mobile], p.password)) ? S.users[p.mobile] : null);
    return !u ? {code: 1, msg: ['账号或密码错误'], data: null} : {code: 0, msg: [], data: {id: u.userid, userId: u.userid,
      name: u.realName, role: u.role, clientEnabled: true, avatar: u.headImage || '', qq: '', school: u.school || '',
      points: String(u.points || 0), mins: '0', extraMins: '0', specialMins: '0', specialExtraMins: '0', qbMins: '0', qbExtraMins: '0'}};
  },
  'mobile api/user/validateCode': ({p}) => !PHONE.test(p.mobile) ? no('请输入11位手机号')
    : !S.users[p.mobile] ? no('该手机号尚未注册') : sendCode(p.mobile),
  'mobile api/user/forgetPassword': ({p}) => {
    const u = S.users[p.mobile], pw = rsa(p.newPassword);
    if (!u) return no('该手机号尚未注册');
    if (!pw || pw.length < 8) return no('密码需要大于等于八位');
    if (!takeCode(p.mobile, p.validateCode)) return no('验证码错误');
    setPassword(u, pw);
    return ok('');
  },
  'mobile api/user/checkValidateCode': ({p}) => {
    if (!takeCode(p.mobile, p.code)) return no('验证码有误');
    const t = hex();
    S.resetTokens[t] = p.mobile;
    return ok(t);
  },
  'mobile api/user/changePassword': ({p}) => {
    const mobile = S.resetTokens[p.token], pw = rsa(p.newPassword);
    if (!mobile || (p.mobile && p.mobile !== mobile)) return no('验证已失效，请重新获取验证码');
    if (!pw || pw.length < 8) return no('密码需要大于等于八位');
    delete S.resetTokens[p.token];
    setPassword(S.users[mobile], pw);
    return ok(true);
  },
  'mobile api/student/modifyPassword': ({p, user}) => {
    if (!user) return relogin();
    if (!pwOk(user, p.oldPassword)) return no('当前密码错误');
    const pw = rsa(p.newPassword);
    if (!pw || pw.length < 8) return no('密码需要大于等于八位');
    setPassword(user, pw);
    return ok('');
  },
  'mobile api/student/logout': ({token}) => {
    if (token) { const s = S.sessions[token]; dropSessions((x) => x === s); }
    return ok();
  },
  // home page
  'mobile api/index/indexInfo': ({user}) => ok(home(user)),
  'mobile api/index/startUpShow': () => ok({...seed.welcome, beginTime: T0, endTime: at(60 * 24 * 365)}),
  'mobile api/message/getMsgAmount': ({user}) => ok(String(user ? S.messages.filter((m) => m.to === user.mobile && !m.read).length : 0)),
  'mobile api/index/loadHoliday': () => ok(seed.holiday),
  // home: gifts, free audition, 1-on-1 lessons and calendar, message centre, teacher messages
  'mobile api/gift/getGift': ({p, user}) => {
    if (!user) return relogin();
    const gifts = user.gifts = user.gifts || {};
    if (gifts[p.type]) return no('已领取');
    gifts[p.type] = true;
    return ok(null, '领取成功');
  },
  'mobile api/course/setTestLessonReportViewed': ({p}) => {
    const l = Object.values(S.lessons).find((x) => x.id === String(p.lessonId));
    if (l) l.reportViewed = true;
    return ok();
  },
  'mobile api/index/inviteFrm': ({user}) => ok({count: 1000 + (S.bookings || 0), userName: user ? user.realName || '' : '',
    mobile: user ? user.mobile : '', grade: user ? user.grade : '', grade_subject: seed.grades.map((g) => ({grade: g, subject: seed.subjects}))}),
  'mobile api/user/register-student': ({p}) => {  // free audition: books it, making an account for a new mobile
    if (!p.userName) return no('姓名请输入1-14位中英文字符');
    if (!PHONE.test(p.mobile)) return no('请输入正确的手机号码');
    S.bookings = (S.bookings || 0) + 1;
    let u = S.users[p.mobile];
    const isNew = !u;
    if (isNew) {
      const id = String(S.nextId++);
      u = S.users[p.mobile] = {userid: id, stuId: 'S' + id, mobile: p.mobile, password: 'hello' + p.mobile.slice(-4), realName: p.userName,
        grade: p.grade, role: 'student', headImage: '', points: 0, firstLogin: true, weakSubject: p.weakSubject, channel: p.channelProgram};
    }
    (u.auditions = u.auditions || []).push({grade: p.grade, weakSubject: p.weakSubject, time: Date.now()});
    return ok({isNew, mobile: u.mobile}, '预约成功，课程顾问将尽快与您联系');
  },
  'mobile api/lesson/unstartlessons': ({p, user}) => {
    if (!user) return relogin();
    const pg = page(myLessons(user).filter((l) => !ended(l) && l.end > Date.now()), p);
    return ok({pageNo: pg.pageNo, pageCount: pg.pageCount, showPadFrm: false, unStartList: pg.items.map(lessonRow)});
  },
  'mobile api/lesson/coursedetail': ({p, user}) => {
    if (!user) return relogin();
    const l = myLessons(user).find((x) => x.id === String(p.lessonId)), now = Date.now();
    if (!l) return no('课程不存在');
    const t = teacherOf(l);
    return ok({subject: l.subject, type: lessonType(l), keyPoint: l.keyPoint, startTime: l.start, endTime: l.end,
      stateText: ended(l) || now >= l.end ? '已结束' : now >= l.start ? '上课中' : '未开始', teacherName: t.realName,
      teacherAvatar: t.headImage || '', teacherIntro: `${t.subject || ''}老师`});
  },
  'mobile api/lesson/monthlessons': ({p, user}) => {
    if (!user) return relogin();
    const days = {}, month = `${p.year}-${String(p.month).padStart(2, '0')}`;
    for (const l of myLessons(user)) if (ymd(l.start).startsWith(month)) (days[ymd(l.start)] = days[ymd(l.start)] || []).push(lessonRow(l));
    return ok(Object.entries(days).map(([date, lessons]) => ({date, lessons})));
  },
  'mobile api/message/getMyMessages': ({p, user}) => {  // viewStatus -1 all, 0 unread, 1 read
    if (!user) return relogin();
    const v = +p.viewStatus, mine = S.messages.filter((m) => m.to === user.mobile && (v !== 0 || !m.read) && (v !== 1 || m.read))
      .sort((a, b) => b.time - a.time);
    const pg = page(mine, p);
    return ok({pageCount: pg.pageCount, list: pg.items.map(notice)});
  },
  'mobile api/message/updateMsgToRead': ({p, user}) => {
    if (!user) return relogin();
    const m = S.messages.find((x) => x.id === String(p.msgId) && x.to === user.mobile);
    if (!m) return no('消息不存在');
    m.read = true;
    return ok();
  },
  'mobile api/message/my': ({p, user}) => {
    if (!user) return relogin();
    const pg = page(conversations(user), p);
    return ok({pageNo: pg.pageNo, pageCount: pg.pageCount, list: pg.items});
  },
  'mobile api/message/list': ({p, user}) => {  // page 1 = the newest pageSize letters, each page oldest first; marks them read
    if (!user) return relogin();
    const t = byUserid(p.fromId);
    if (!t) return no('联系人不存在');
    const all = between(user, t).reverse(), pg = page(all, p, 15);
    pg.items.forEach((m) => { if (m.to === user.mobile) m.read = true; });
    return ok({pageNo: pg.pageNo, pageCount: pg.pageCount, list: pg.items.reverse().map((m) => ({
      senderId: Number(S.users[m.from].userid), body: m.body, createdAt: String(m.time)}))});
  },
  'mobile api/message/send': ({p, user}) => {
    if (!user) return relogin();
    const t = byUserid(p.userId);
    if (!t) return no('联系人不存在');
    if (!String(p.message || '').trim()) return no('消息不能为空');
    S.letters.push({from: user.mobile, to: t.mobile, body: String(p.message), time: Date.now(), read: false});
    return ok('');
  },
  // start: the agreement shown once logged in, the first-install device report, the route table (link key -> page)
  'mobile api/service_contract/content': () => ok(seed.contract),
  'mobile api/ocpa/actionAdd': () => ok(),
  'openclass api/app/classNameMatch': () => ok(Object.fromEntries(Object.entries(seed.routes).map(([k, v]) => [k, {className: v}]))),
  // live lesson: socket address (lib.signal FetchBean: code "0", data = socket URL) and the ping before "send device"
  'chat api/load-balancing/fetch-server': ({p, host, proto}) => S.lessons[p.lessonUID]
    ? {code: 0, data: `${proto}://${host}/`} : {code: 1, data: '', msg: '课程不存在'},
  'mobile api/load-balancing/ping': () => ({code: 0, data: String(Date.now())}),
  // ZMMediaLogStore/LogUploadHelper (URL prefix + "/api/...", so "//" is folded) and the tracker's batches
  'mobile api/lesson/pad/uploadChannelLog': ({p, files}) => {
    const f = files.logFiles;
    if (!f || !p.lessonUid) return no('缺少日志文件');
    const dir = `${UPLOADS}/logs/${p.lessonUid.replace(/[^\w.-]/g, '_')}`;
    fs.mkdirSync(dir, {recursive: true});
    fs.writeFileSync(`${dir}/${Date.now()}-${(f.filename || 'log').replace(/[^\w.-]/g, '_')}`, f.data);
    return ok(fs.readdirSync(dir).length, '上传成功');
  },
  'tracker *': ({p}) => {
    if (!Array.isArray(p._)) return new Raw('application/json', '{"code":400}', 400);
    S.tracker.push(...p._);
    return {code: 0, count: S.tracker.length};
  },
};
// Routes are the same on every host of a group (release, uat, test).
const GROUPS = [['mobile', /^api(-uat|-test)?\.example$/], ['chat', /^chat(-uat|-test)?\.example$/],
  ['openclass', /^openclass(-uat|-test)?\.example$/], ['tracker', /^behavior-log\.example$/]];
const groupOf = (host) => (GROUPS.find(([, re]) => re.test(host)) || ['files'])[0];

function parseBody(type, buf) {
  if (!buf.length) return {fields: {}, files: {}};
  if (/json/.test(type)) { const v = JSON.parse(buf.toString()); return {fields: Array.isArray(v) ? {_: v} : v, files: {}}; }
  const b = /multipart\/form-data.*boundary="?([^";]+)/.exec(type);
  if (!b) return {fields: Object.fromEntries(new URLSearchParams(buf.toString())), files: {}};
  const fields = {}, files = {}, sep = Buffer.from('--' + b[1]);
  for (let i = buf.indexOf(sep), next; i >= 0 && (next = buf.indexOf(sep, i + sep.length)) >= 0; i = next) {
    const part = buf.subarray(i + sep.length + 2, next - 2), split = part.indexOf('\r\n\r\n');
    const head = part.subarray(0, split).toString(), body = part.subarray(split + 4);
    const name = (/name="([^"]*)"/.exec(head) || [])[1], fn = /filename="([^"]*)"/.exec(head);
    if (fn) files[name] = {filename: fn[1], data: body}; else fields[name] = body.toString();
  }
  return {fields, files};
}

async function handle(req, res, proto) {
  const chunks = [];
  for await (const c of req) chunks.push(c);
  const url = new URL('http://x' + req.url), host = (req.headers.host || '').replace(/:\d+$/, '').toLowerCase();
  const path = url.pathname.replace(/\/+/g, '/').replace(/^\//, ''), group = groupOf(host);
  let out;
  try {
    const {fields, files} = parseBody(req.headers['content-type'] || '', Buffer.concat(chunks));
    const p = {...Object.fromEntries(url.searchParams), ...fields};
    const route = R[group + ' ' + path] || R[group + ' *'];
    if (!route) out = group === 'files' && req.method === 'GET' ? staticFile(host, path) : notFound();
    else if (!signOk(p)) out = new Raw('application/json', JSON.stringify(no('签名错误')), 403);
    else out = route({p, files, host: req.headers.host, proto, ...who(req, p)});
  } catch (e) {
    console.error(e);
    out = new Raw('application/json', JSON.stringify({code: 500, message: String(e.message)}), 500);
  }
  if (!(out instanceof Raw)) out = new Raw('application/json; charset=utf-8', JSON.stringify(out));
  res.writeHead(out.status, {'Content-Type': out.type});
  res.end(out.body);
  console.log(`${req.method} ${proto}://${host}/${path} -> ${out.status}${out.type.startsWith('application/json') ? ' ' + String(out.body).slice(0, 120) : ''}`);
}

// ---------------------------------------------------------------- socket.io: live lesson (SocketIOManager, WhiteBoardEvents)
const servers = [http.createServer((q, r) => handle(q, r, 'http')),
  https.createServer({key: file('key.pem'), cert: file('cert.pem')}, (q, r) => handle(q, r, 'https'))];
const io = SocketIO({serveClient: false});
servers.forEach((s) => io.attach(s));
const person = (u) => ({id: u.userid, nickname: u.realName || u.mobile.slice(-4), avatar: u.headImage || ''});

io.use((s, next) => {
  const q = s.handshake.query;
  if (q.lessonUID) {  // SocketToos.Init: name, mobile, password (clear), lessonUID, lessonType, role, channel, ...
    const u = S.users[q.mobile], l = S.lessons[q.lessonUID];
    if (!u || u.password !== q.password) return next(new Error('用户名或密码错误'));
    if (!l || (l.student !== u.mobile && l.teacher !== u.mobile)) return next(new Error('课程不存在'));
    Object.assign(s, {user: u, lesson: l});
  } else {  // ChatSocketUtil: openid, token (the session's accessToken), roomid, commodityid, lessonid
    const ss = S.sessions[q.token], pc = seed.publicClasses.find((c) => c.chatRoomId === q.roomid);
    if (!ss || !pc) return next(new Error('聊天室验证失败'));
    Object.assign(s, {user: S.users[ss.mobile], publicClass: pc});
  }
  next();
});
io.on('connection', (s) => (s.lesson ? lessonSocket : chatSocket)(s));

function newRoom(l, channel) {
  const r = {channel: /tencent1/.test(channel) ? 'tencent1' : 'agora', roomId: String(100000 + Number(l.id)), members: {},
    ppts: [], currentLoad: 'draftboard', sliderCurrentPage: {draftboard: '1'}, pages: {}};
  if (l.slideHash) {  // the lesson's prepared courseware is open on its first page
    r.ppts.push([l.slideHash, 1, 0.71, l.slideName, l.slideHash, Array.from({length: l.pages}, (_, i) => String(i))]);
    r.currentLoad = l.slideHash;
    r.sliderCurrentPage[l.slideHash] = '0';
  }
  return r;
}
const pageOf = (r) => r.currentLoad === 'draftboard' ? 'draftboard.1' : `${r.currentLoad}.${r.sliderCurrentPage[r.currentLoad] || '0'}`;
function whiteboard(r, f) {  // frame: [x, y, actionId, name, options, isEnd, text?]
  const o = Array.isArray(f[4]) ? f[4] : [];
  if (f[3] === '!load-ppt') r.ppts = r.ppts.filter((p) => p[0] !== o[0]).concat([o]);
  else if (f[3] === '!load-slides') r.currentLoad = String(o[0]);
  else if (f[3] === '!switch-slide') r.sliderCurrentPage[r.currentLoad] = String(o[0]);
  else if (f[3] === '!clear') r.pages[pageOf(r)] = [];
  else (r.pages[pageOf(r)] = r.pages[pageOf(r)] || []).push({data: f});
  if (r.begin && !r.end) r.record.push([Date.now(), f]);
}

function lessonSocket(s) {
  const l = s.lesson, u = s.user, q = s.handshake.query, key = l.uid, done = (a) => typeof a === 'function' ? a : () => {};
  const r = S.rooms[key] = S.rooms[key] || newRoom(l, q.channel);
  for (const o of Object.values(r.members)) {  // the same account signing in again pushes the older connection out
    if (o.mobile !== u.mobile) continue;
    io.to(o.socketId).emit('user kicked', {mobile: o.mobile});
    if (io.sockets.connected[o.socketId]) io.sockets.connected[o.socketId].disconnect(true);
  }
  const me = {name: u.realName || q.name || '', role: u.role, mobile: u.mobile, socketId: s.id, roleName: u.role === 'teacher' ? '老师' : '学生'};
  Object.values(r.members).forEach((o) => s.emit('user connect', {name: o.name, role: o.role, mobile: o.mobile, socketId: o.socketId, roleName: o.roleName}));
  r.members[s.id] = me;
  s.join(key);
  s.to(key).emit('user connect', {name: me.name, role: me.role, mobile: me.mobile, socketId: s.id, roleName: me.roleName});
  s.emit('audio channel', {name: r.channel, roomId: r.roomId});
  if (r.channel === 'tencent1') s.emit('tencent room create', {roomId: Number(r.roomId)});
  if (r.begin && !r.end) s.emit('lesson start', String(r.begin));

  s.on('join', (name, ack) => {  // "signal <lessonUid>": the media room; ack(err, {users, clients})
    if (name !== 'signal ' + key) return done(ack)('房间不存在', {users: [], clients: {}});
    s.join(name);
    me.joined = name;
    const users = Object.values(r.members).filter((m) => m.joined === name);
    done(ack)(null, {users: users.map((m) => ({id: m.socketId, mobile: m.mobile, role: m.role})),
      clients: Object.fromEntries(users.map((m) => [m.socketId, {audio: true, video: true, screen: false}]))});
    s.to(name).emit('user join room', {mobile: me.mobile, role: me.role, id: s.id});
    s.emit('whiteboard current data', {currentLoad: r.currentLoad, ppts: r.ppts, sliderCurrentPage: r.sliderCurrentPage});
    s.emit('massive data end', 'whiteboard current data', () => {});
  });
  s.on('client graph ability', (tools, ack) => { me.tools = tools; s.to(key).emit('client graph ability', tools); done(ack)(); });
  s.on('send device', (device, ack) => { me.device = device; done(ack)(); });
  s.on('emit on self', (m, ack) => {  // {name, data}: sent back to this account's connections in the lesson
    for (const o of Object.values(r.members)) if (o.mobile === me.mobile && m && m.name) io.to(o.socketId).emit(m.name, m.data);
    done(ack)();
  });
  s.on('whiteboard data', (f, ack) => {
    if (Array.isArray(f)) { whiteboard(r, f); s.to(key).emit('whiteboard data', f); }
    done(ack)();
  });
  s.on('open ppt doc', (hash, ack) => done(ack)());
  s.on('whiteboard page', (page, pageId, ack) => {  // the page's frames, as [{data: frame}]
    const frames = r.pages[pageId] || [];
    done(ack)(frames);
    if (frames.length) s.emit('whiteboard page', frames);
  });
  s.on('tencent push stream', (m, ack) => { s.to(key).emit('tencent push stream', m); done(ack)(); });
  s.on('operation notify', (v) => { if (u.role === 'teacher') s.to(key).emit('operation notify', String(v)); });
  s.on('lesson start', () => {
    if (u.role !== 'teacher' || r.begin) return;
    r.begin = l.startedAt = Date.now();
    r.record = [];
    io.to(key).emit('lesson start', String(r.begin));
  });
  s.on('lesson end', () => {
    if (u.role !== 'teacher' || !r.begin || r.end) return;
    r.end = l.endedAt = Date.now();
    let t = r.begin;
    l.events = r.record.map(([when, f]) => [when - t, (t = when, f)]);
    io.to(key).emit('lesson end', String(r.end));
  });
  s.on('disconnect', () => {
    delete r.members[s.id];
    s.to(key).emit('user disconnect', {name: me.name, role: me.role, mobile: me.mobile, socketId: s.id});
    if (me.joined) s.to(me.joined).emit('user leave room', {mobile: me.mobile, role: me.role, id: s.id});
  });
}

// ---------------------------------------------------------------- socket.io: public-class chat (ChatSocketUtil)
let chatSeq = 0;
const chatLine = (u, data, time, timeLine) => ({id: 'c' + ++chatSeq, data, createTime: time, timeLine, user: person(u)});
function chatSocket(s) {
  const c = s.publicClass, u = s.user, room = 'chat ' + c.chatRoomId;
  const log = S.chats[c.chatRoomId] = S.chats[c.chatRoomId] || c.chat.map((m) => chatLine(S.users[m.from], m.data, at(m.min)));
  s.join(room);
  s.emit('connected', {me: person(u), chatLog: {content: log.slice(-50)}});
  s.to(room).emit('join', {user: person(u)});
  s.on('chat', (m) => {
    const t = m && String(m.message || '').trim();
    if (!t) return;
    const line = chatLine(u, t, Date.now(), m.timeLine);
    log.push(line);
    io.to(room).emit('chat', line);
  });
  s.on('disconnect', () => s.to(room).emit('leave', {user: person(u)}));
}

const ports = [+process.env.HTTP_PORT || 80, +process.env.HTTPS_PORT || 443];
servers.forEach((s, i) => s.listen(ports[i], '127.0.0.1', () => console.log(`stand-in server listening on 127.0.0.1:${ports[i]}`)));
