// Study-record routes of the stand-in server (app package com.zenvevio.course.am.studyrecord), added to the route
// table by server.js: a student's learning subjects and course plan, exam papers (textbooks, photo upload, add/edit,
// list by subject, analysis, delete), the learning-ability test and the test-lesson assessment reports, plus the two
// report pages the app opens in a web view. Papers, assessments and test answers live in state, seeded from seed.json
// "study"; a new paper waits for a teacher's analysis (paperStatus "1"), a seeded analysed one has status "0".
'use strict';
const crypto = require('crypto');

module.exports = ({state, seed, ok, no, relogin, at, Raw, text}) => {
  const st = seed.study;
  const pad = (n) => String(n).padStart(2, '0');
  const day = (t) => { const d = new Date(t); return `${d.getFullYear()}-${pad(d.getMonth() + 1)}-${pad(d.getDate())}`; };
  const minute = (t) => `${day(t)} ${pad(new Date(t).getHours())}:${pad(new Date(t).getMinutes())}`;
  const num = (v) => (/^\d+(\.\d+)?$/.test(String(v)) ? Number(v) : NaN);
  state.papers = st.papers.map(({photos, examMin, points, ...x}) => ({...x, stuPaperUrls: photos.join(','), examTime: at(examMin),
    updatedAt: at(examMin + 2880), knowlegePoints: points.map((chapterName) => ({chapterName}))}));
  state.assessments = st.assessments.map(({startMin, teacher, ...x}) => ({...x, lesStartTime: minute(at(startMin)),
    teacherName: (state.users[teacher] || {}).realName || '', createdAt: at(startMin + 60), updatedAt: at(startMin + 60)}));
  state.diagnosis = {};  // mobile -> {answers, starVal, summary, suggest}
  const mine = (u) => state.papers.filter((x) => x.student === u.mobile);
  const paperOf = (u, id) => u && state.papers.find((x) => x.id === String(id) && x.student === u.mobile);
  const row = ({student, knowlegePoints, errorDesc, ...x}) => x;  // SubjectPaperBean.DataBean
  function subjects(u) {  // the subjects of the student's lessons and papers, in the seed's order; all for a new student
    const used = new Set([...Object.values(state.lessons).filter((l) => l.student === u.mobile).map((l) => l.subject),
      ...mine(u).map((x) => x.stuSubject)]);
    const list = seed.subjects.filter((s) => used.has(s));
    return list.length ? list : seed.subjects;
  }
  function diagnosis(u) {  // LearningAbilityTestBean.DataBean: the questions, and the last result if there is one
    const d = state.diagnosis[u.mobile], qs = st.diagnosis.questions;
    return {list: qs, current: 1, total: qs.length, introduct: st.diagnosis.introduct,
      status: d ? 'diagnosis-score' : 'diagnosis-init', starVal: d ? d.starVal : 0, summary: d ? d.summary : '', suggest: d ? d.suggest : ''};
  }
  const page = (title, body) => new Raw('text/html; charset=utf-8', `<!DOCTYPE html><html><head><meta charset="utf-8">
<meta name="viewport" content="width=device-width,initial-scale=1"><title>${title}</title></head><body>${body}</body></html>`);
  const esc = (s) => text(s).replace(/[&<>"]/g, (c) => ({'&': '&amp;', '<': '&lt;', '>': '&gt;', '"': '&quot;'}[c]));
  const byUserid = (id) => Object.values(state.users).find((x) => x.userid === String(id));

  return {
    'mobile api/lesson/getLearningSubjects': ({user}) => (!user ? relogin() : ok(subjects(user))),
    'mobile api/coursePlan/getLatestCoursePlan': ({p, user}) => {  // the student's coming lessons of the subject
      if (!user) return relogin();
      const list = Object.values(state.lessons).filter((l) => l.student === user.mobile && l.subject === p.lesSubject && !l.endedAt
        && !l.events && l.end > Date.now()).sort((a, b) => a.start - b.start);
      const n = Math.max(1, +p.pageSize || 10), k = Math.max(1, +p.pageNo || 1);
      return ok(list.slice((k - 1) * n, k * n).map((l) => ({lessonId: l.id, subject: l.subject, keyPoint: l.keyPoint,
        startTime: l.start, teacherName: (state.users[l.teacher] || {}).realName})));
    },
    'mobile api/paper/getTextbookVersions': ({p}) => (!seed.subjects.includes(p.examSubject) ? no('请选择考试科目')
      : ok(st.textbookVersions)),
    'mobile api/paper/getTextbooks': ({p}) => (!st.textbookVersions.includes(p.bookVersion) ? no('请先选择教材版本')
      : ok(st.textbookVolumes.map((v) => `${p.stuGrade || ''}${p.examSubject || ''}${v}`))),
    'mobile api/paper/paperImgUpload': ({files}) => {  // multipart "imageFile"; served back from image.example
      const f = files.imageFile;
      if (!f || !f.data.length) return no('请选择图片');
      const png = f.data[0] === 0x89 && f.data.subarray(1, 4).toString() === 'PNG';
      const key = `image.example/paper/${crypto.randomBytes(8).toString('hex')}.${png ? 'png' : 'jpg'}`;
      state.files[key] = {type: png ? 'image/png' : 'image/jpeg', data: f.data};
      return ok('http://' + key, '上传成功');
    },
    'mobile api/paper/addOrEditStudentPaper': ({p, user}) => {  // empty id: a new paper
      if (!user) return relogin();
      if (String(p.stuId) !== String(user.stuId)) return no('学生信息有误');
      const m = /^(\d{4})-(\d{2})-(\d{2})$/.exec(p.examTime || '');
      if (!m) return no('请选择考试日期');
      const examTime = new Date(+m[1], m[2] - 1, +m[3]).getTime();
      if (examTime > Date.now()) return no('考试日期不能晚于今天');
      if (!seed.subjects.includes(p.stuSubject)) return no('请选择考试科目');
      const score = num(p.stuGrade), full = p.fullMark ? num(p.fullMark) : Infinity;
      if (isNaN(score) || isNaN(full)) return no('请输入正确的考试成绩');
      if (score > full) return no('考试成绩不能高于满分');
      let x = p.id ? paperOf(user, p.id) : null;
      if (p.id && !x) return no('试卷不存在');
      if (!x) {
        x = {id: 'P' + state.nextId++, student: user.mobile, paperStatus: '1', errorDesc: '', knowlegePoints: []};
        state.papers.push(x);
      }
      Object.assign(x, {stuSubject: p.stuSubject, examType: p.examType || '', examTime, stuGrade: String(p.stuGrade),
        fullMark: p.fullMark || '', classRanking: p.classRanking || '', schoolRanking: p.schoolRanking || '',
        stuPhase: p.stuPhase || '', txtVersion: p.txtVersion || '', txtBook: p.txtBook || '', stuPaperUrls: p.stuPaperUrls || '',
        updatedAt: Date.now()});
      return ok(null, '提交成功');
    },
    'mobile api/paper/getSubjectPapers': ({p, user}) => (!user ? relogin()
      : ok(mine(user).filter((x) => x.stuSubject === p.paperSubject).sort((a, b) => b.examTime - a.examTime).map(row))),
    'mobile api/paper/getPaperDetail': ({p, user}) => {
      if (!user) return relogin();
      const x = paperOf(user, p.paperId);
      if (!x) return no('试卷不存在');
      return x.paperStatus === '0' ? ok({errorDesc: x.errorDesc, knowlegePoints: x.knowlegePoints}) : no('试卷正在分析中');
    },
    'mobile api/paper/deleteStudentPaper': ({p, user}) => {
      if (!user) return relogin();
      const x = paperOf(user, p.paperId);
      if (!x) return no('试卷不存在');
      state.papers.splice(state.papers.indexOf(x), 1);
      return ok(null, '删除成功');
    },
    'mobile api/learning-ability-diagnosis/init': ({user}) => (!user ? relogin() : ok(diagnosis(user))),
    'mobile api/learning-ability-diagnosis/save': ({p, user}) => {  // score: the chosen options' scores, "3,2,1,..."
      if (!user) return relogin();
      const qs = st.diagnosis.questions, answers = String(p.score || '').split(',').map(Number);
      if (answers.length !== qs.length || answers.some((a, i) => !qs[i].answers.some((o) => o.score === a))) return no('请完成全部题目');
      const sum = answers.reduce((a, b) => a + b, 0);
      const level = st.diagnosis.levels.filter((l) => sum >= l.min).pop();
      state.diagnosis[user.mobile] = {answers, starVal: level.starVal, summary: level.summary, suggest: level.suggest, time: Date.now()};
      return ok(null, '提交成功');
    },
    'mobile api/lesson/getLessonAssessmentRecords': ({user}) => {  // BaseBean<AuditionReportBean>, grouped by subject
      if (!user) return relogin();
      const list = state.assessments.filter((a) => a.student === user.mobile).sort((a, b) => b.createdAt - a.createdAt);
      if (!list.length) return ok({emptyMsg: '暂无测评课报告', picUrl: '', assessmentsList: []});
      const groups = [...new Set(list.map((a) => a.subject))].map((lesSubject) => ({lesSubject,
        assessments: list.filter((a) => a.subject === lesSubject).map(({student, ...a}) => a)}));
      return ok({emptyMsg: '', picUrl: '', assessmentsList: groups});
    },
    // the web pages of "生成报告" (ScoreResultActivity) and "查看报告详情" (LearningAbility*Activity), ?userId=
    'files mobile/score-analyse': ({p}) => {
      const u = byUserid(p.userId);
      if (!u) return page('成绩分析报告', '<p>请先登录</p>');
      const rows = mine(u).sort((a, b) => b.examTime - a.examTime).map((x) => `<tr><td>${day(x.examTime)}</td><td>${esc(x.stuSubject)}</td>
<td>${esc(x.examType)}</td><td>${esc(x.stuGrade)}${x.fullMark ? '/' + esc(x.fullMark) : ''}</td></tr>`).join('');
      return page('成绩分析报告', `<h3>${esc(u.realName)}的成绩分析报告</h3>${rows ? `<table>${rows}</table>` : '<p>还没有考试成绩</p>'}`);
    },
    'files mobile/assess-detail': ({p}) => {
      const u = byUserid(p.userId), d = u && state.diagnosis[u.mobile];
      return page('学习力测评报告', d ? `<h3>学习力等级：${d.starVal}星</h3><p>${esc(d.summary)}</p><p>${esc(d.suggest)}</p>`
        : '<p>还没有完成学习力测评</p>');
    },
  };
};
